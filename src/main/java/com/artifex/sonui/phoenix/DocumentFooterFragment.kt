/*
 * Inflates the document footer layout and exposes its view binding, which exists only between
 * onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding

class DocumentFooterFragment : Fragment() {
    private var _binding: FragmentDocumentFooterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentDocumentFooterBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentDocumentFooterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    val dataBinding: FragmentDocumentFooterBinding
        get() = binding

    override fun onStart() {
        super.onStart()
    }
}
