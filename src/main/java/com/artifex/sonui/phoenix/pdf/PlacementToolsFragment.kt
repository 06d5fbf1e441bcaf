package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.Quadruple
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPdfPlacementToolsBinding

/**
 * The edit ribbon's menu of placement tools (menu 2): note, text, callout, caret, stamp,
 * attachment and link. Stamps, attachments and links are offered only when the document allows
 * them.
 */
class PlacementToolsFragment : Fragment() {

    private var _binding: FragmentPdfPlacementToolsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * prepare must run before any button is clicked; reading these lateinits unset throws.
     */
    private lateinit var _editRibbonFragment: EditRibbonFragment
    private lateinit var _documentViewPdf: DocumentViewPdf

    fun prepare(editRibbonFragment: EditRibbonFragment, documentView: DocumentViewPdf) {
        _editRibbonFragment = editRibbonFragment
        _documentViewPdf = documentView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPdfPlacementToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each row passes its icon, tool name and index (0 to 6, the ribbon's placement modes) with
        // menu 2. A row whose feature the document forbids shows the not-allowed message instead.
        listOf(
            Quadruple(binding.placementToolA, R.drawable.sodk_editor_mui_icon_note, "placement:note", 0),
            Quadruple(binding.placementToolB, R.drawable.sodk_editor_mui_icon_text_annotation, "placement:text", 1),
            Quadruple(binding.placementToolC, R.drawable.sodk_editor_mui_icon_callout, "placement:callout", 2),
            Quadruple(binding.placementToolD, R.drawable.sodk_editor_mui_icon_caret, "placement:caret", 3),
            Quadruple(binding.placementToolE, R.drawable.sodk_editor_mui_icon_stamp, "placement:stamp", 4),
            Quadruple(binding.placementToolF, R.drawable.sodk_editor_mui_icon_attachment, "placement:attachment", 5),
            Quadruple(binding.placementToolG, R.drawable.sodk_editor_mui_icon_link, "placement:link", 6)
        ).forEach {
            it.first.setOnClickListener { _ ->
                val allowed = when (it.third) {
                    "placement:stamp" -> _documentViewPdf.checkStampAnnotationFeature()
                    "placement:attachment" -> _documentViewPdf.checkAttachmentAnnotationFeature()
                    "placement:link" -> _documentViewPdf.checkLinkAnnotationFeature()
                    else -> true
                }
                if (allowed)
                    _editRibbonFragment.toolsMenuDidHide(2, it.second, it.third, it.fourth)
            }
        }
        binding.cancelButton.setOnClickListener { _ ->
            _editRibbonFragment.toolsMenuDidHide(2)
        }
    }
}
