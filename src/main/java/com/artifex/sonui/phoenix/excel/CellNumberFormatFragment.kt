/*
 * Shows a panel of number-format categories for the selected spreadsheet cell and applies the
 * chosen format to the cell as soon as a wheel stops or a checkbox changes. prepare must run
 * first, because it supplies the ribbon fragment and the document view that every handler uses,
 * and onShow must run before any cancel or Enter handling, because it records the view that gets
 * focus back. Each category button hides every panel, then runs a setup method. That method fills
 * the wheels, preselects them by matching the cell's current format, snapshots the cell with
 * saveFormatEditNum and installs listeners. Those listeners build a format string and pass it to
 * setSelectedCellFormat, and a category's cancel button calls restoreFormatEdit to roll back to
 * the snapshot. In most wheels position 0 is the "---" placeholder, so data arrays are indexed
 * with the wheel position minus one.
 */
package com.artifex.sonui.phoenix.excel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellNumberFormatBinding

import kankan.wheel.widget.OnWheelScrollListener

import kankan.wheel.widget.adapters.ArrayWheelAdapter
import kankan.wheel.widget.adapters.FormatWheelAdapter
import kankan.wheel.widget.adapters.TextWheelAdapter

import kankan.wheel.widget.WheelView

import org.json.JSONException
import org.json.JSONObject

/**
 * A single fragment instance keeps the custom format lists and the loaded currency and country
 * data between openings, while each category's wheels are rebuilt on every button press.
 */
@SuppressLint("DiscouragedApi")
@Suppress("UNCHECKED_CAST")
class CellNumberFormatFragment : Fragment() {
    /**
     * Filled by loadCurrenciesData as a parallel pair with _cur_formats, where index i of one
     * belongs to index i of the other and appears at currency wheel position i + 1.
     */
    private lateinit var _cur_descriptions: Array<String>
    private lateinit var _cur_formats: Array<String>
    /**
     * Raw country names, used as keys into _countryFormatMap, while _countries_localized holds the
     * display text in the same order.
     */
    private lateinit var _countries: Array<String>
    private lateinit var _countries_localized: Array<String>
    /**
     * Both fields are set only by prepare, so any handler that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _docViewXls: DocumentViewXls
    private lateinit var _cellsRibbonFragment: CellsRibbonFragment
    private val _textSize = 18
    private val _visibleItems = 5
    /**
     * Shown at wheel position 0 to mean that nothing is chosen, which is why most lookups subtract
     * one from the wheel position.
     */
    private val _defaultFormat = "---"
    /**
     * Negative-number templates in which every DEC is replaced by a digit pattern or a currency
     * format, for example "DEC_);(DEC)" with "0.00" gives "0.00_);(0.00)". Template i sits at
     * position i + 1 of the negative-style wheels, matching the order of their example strings.
     */
    private val _negative_formats = arrayOf("DEC",
            "DEC;[Red]DEC",
            "DEC;[Red]\\-DEC",
            "DEC_);(DEC)",
            "DEC_);[Red](DEC)")

    /**
     * The index equals the number of decimal places, from 0 to 10, and the number wheel shows
     * places p at position p + 1.
     */
    private val _dec_place_formats = arrayOf("0",
            "0.0",
            "0.00",
            "0.000",
            "0.0000",
            "0.00000",
            "0.000000",
            "0.0000000",
            "0.00000000",
            "0.000000000",
            "0.0000000000")

    /**
     * Maps each country name to its cleaned date/time formats, and is filled by loadDateTimeData.
     */
    private val _countryFormatMap = HashMap<String, Array<String>>()
    /**
     * These are the first five custom entries, paired by index with _custom_fixed_descriptions.
     * Any custom entry at a higher index was added by the user and is the only kind the edit box
     * may change.
     */
    private val _custom_fixed_formats = arrayOf("General","0","[$£-809]#,##0","yyyy-mm-dd;@","# ?/?")
    /**
     * Set in onShow and given focus back when the panel is cancelled or a new custom format is
     * entered.
     */
    private lateinit var _previousFocus: View
    /**
     * Holds the format list currently shown in the date format wheel, which indexes it directly
     * with no placeholder shift.
     */
    private var _formats: Array<String>? = null
    private var _custom_fixed_descriptions: Array<String> = arrayOf()
    /**
     * Parallel to _custom_descriptions and indexed directly by the custom wheel position.
     * User-added entries store the format string as their description too.
     */
    private var _custom_descriptions = ArrayList<String>()
    private var _custom_formats = ArrayList<String>()
    /**
     * Keyed by wheel view id, so running a setup method again replaces that wheel's earlier
     * listener instead of stacking another one.
     */
    private val _scrollListeners = HashMap<Int, OnWheelScrollListener>()

    private var _binding: FragmentExcelCellNumberFormatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Returns a same-sized array in the same order with display-only parts removed, for example
     * "[$-xxxx]d/m/yyyy;@" becomes "d/m/yyyy".
     */
    private fun cleanupFormats(formats: Array<String>): Array<String> {
        val cleanedFormats = Array(formats.size) { "" }
        for ((i, format) in formats.withIndex()) {
            var cleanedFormat = format
            // Removing everything like [$-xxxx]
            var end = cleanedFormat.indexOf("]")
            // Only the first "]" counts, and a format that starts with "[h]" is kept whole so an
            // elapsed-hours code such as "[h]:mm" survives.
            if (end >= 0 && cleanedFormat.indexOf("[h]") != 0)
                cleanedFormat = cleanedFormat.substring(end+1)
            // Removing everything after ;@
            end = cleanedFormat.indexOf(";@")
            if (end >= 0)
                cleanedFormat = cleanedFormat.substring(0, end)
            cleanedFormats[i] = cleanedFormat
        }
        return cleanedFormats
    }

    /**
     * Linear scan for an exact string match that returns the first matching index into
     * _custom_formats, or -1 when there is none.
     */
    private fun findFormat(format:String):Int{
        for ((index, str) in _custom_formats.withIndex()) {
            if (format == str)
                return index
        }
        return -1
    }

    /**
     * Builds a resource name from the key, so a country listed as "Foo Bar" arrives as "Foo_Bar"
     * and is looked up as phoenix_ui_country_Foo_Bar. It falls back to the key itself when the
     * resource is missing (id 0) or empty.
     */
    private fun getStringResourceByName(key: String): String {

        val resId = resources
                .getIdentifier("phoenix_ui_country_$key", "string", requireContext().packageName)

        if (resId != 0) {
            val value = requireContext().getString(resId)
            if (value.isNotEmpty())
                return value
        }

        return key
    }

    /**
     * Hides all nine panels, and every caller then makes exactly one of them visible.
     */
    private fun hideAllViews() {
        binding.mainView.visibility = View.GONE
        binding.numberView.visibility = View.GONE
        binding.dateTimeView.visibility = View.GONE
        binding.fractionView.visibility = View.GONE
        binding.currencyView.visibility = View.GONE
        binding.percentageView.visibility = View.GONE
        binding.accountingView.visibility = View.GONE
        binding.customView.visibility = View.GONE
        binding.customEditView.visibility = View.GONE
    }

    private fun setScrollListener(wheel: WheelView, listener: OnWheelScrollListener) {
        // put returns the listener previously stored for this wheel id, which is detached before
        // the new one is added.
        _scrollListeners.put(wheel.id, listener)?.let { wheel.removeScrollingListener(it) }
        wheel.addScrollingListener(listener)
    }

    /**
     * Runs on every currency or accounting setup and reallocates both arrays each time. If the
     * asset yields null it returns without touching them, and a JSONException is printed and
     * swallowed, leaving the entries after the failing item as empty strings.
     */
    private fun loadCurrenciesData() {
        val cur_desc_and_formats = FileUtils.extractAssetToString(requireContext(),"currencies.json") ?: return
        try {
            // Getting JSON Array
            val currencies = JSONObject(cur_desc_and_formats).getJSONArray("currencies")
            _cur_descriptions = Array(currencies.length()) { "" }
            _cur_formats = Array(currencies.length()) { "" }
            for (i in 0 until currencies.length()) {
                val jsonObject = currencies.getJSONObject(i)
                var description = jsonObject.getString("description")
                val format = jsonObject.getString("format")
                val token = jsonObject.getString("token")
                // A non-empty token names a string resource that replaces the JSON description.
                // When no such resource exists (id 0), the JSON text stays.
                if (token.isNotEmpty()) {
                    val packageName = requireContext().packageName
                    val id = resources.getIdentifier(token, "string", packageName)
                    if (id != 0)
                        description = resources.getString(id)
                }
                _cur_descriptions[i] = description
                _cur_formats[i] = format
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Expects a "countries" name array plus a "formats" object holding one array per country name.
     * A country without such an array throws JSONException, which is caught here, so the countries
     * after it get no entry in _countryFormatMap.
     */
    private fun loadDateTimeData() {
        val date_and_time_formats = FileUtils.extractAssetToString(requireContext(),"date_time.json") ?: return

        try {
            // Getting JSON Array
            val date_time_formats = JSONObject(date_and_time_formats)
            val countries = date_time_formats.getJSONArray("countries")
            _countries = Array(countries.length()) { "" }
            _countries_localized = Array(countries.length()) { "" }
            for (i in 0 until countries.length()) {
                val country = countries.getString(i)
                _countries[i] = country
                // Resource names cannot contain spaces, so spaces become underscores before the
                // lookup.
                _countries_localized[i] = getStringResourceByName(country.replace(" ", "_"))
            }

            val formats = date_time_formats.getJSONObject("formats")
            for (country_i in _countries.indices) {
                val countryFormats = formats.getJSONArray(_countries[country_i])
                val countryFormatArr = Array(countryFormats.length()) { "" }
                for (i in 0 until countryFormats.length()) {
                    val format = countryFormats.getString(i)
                    countryFormatArr[i] = format
                }
                _countryFormatMap[_countries[country_i]] = cleanupFormats(countryFormatArr)
            }
            // Initialize format array to be used for the initial setup
            _formats = _countryFormatMap[_countries[0]]
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A format containing "#,##0.00" checks the decimals box and is normalised to "#,##0" before
     * it is compared whole with each currency format. Matching entry i selects wheel position i +
     * 1. With no match the wheel rests on the placeholder and the decimals box stays disabled
     * until a currency is scrolled to.
     */
    private fun setAccountingInitialValues() {
        var currentFormat = _docViewXls.getSelectedCellFormat()
        if (currentFormat == null)
            binding.accountingDecimalPlaces.isChecked = false
        else {
            binding.accountingDecimalPlaces.isChecked = currentFormat.contains("#,##0.00")
            // In order to avoid confusion with decimal place amounts, we're removing
            // the decimal places once we got that info from the original format
            currentFormat = currentFormat.replace("#,##0.00", "#,##0")
        }

        for (i in _cur_formats.indices) {
            if (currentFormat == _cur_formats[i]) {
                binding.accountingCurrenciesWheel.currentItem = i + 1
                return
            }
        }
        binding.accountingCurrenciesWheel.currentItem = 0
        binding.accountingDecimalPlaces.isEnabled = false
    }

    /**
     * Tries every currency format inside every negative template. For example, currency format C
     * with template "DEC;[Red]\-DEC" gives "C;[Red]\-C", and a match sets the currency wheel to
     * the currency index + 1 and the style wheel to the template index + 1.
     */
    private fun setCurrenciesInitialValues() {
        var currentFormat = _docViewXls.getSelectedCellFormat()

        if (currentFormat == null)
            binding.currencyDecimalPlaces.isChecked = false
        else {
            binding.currencyDecimalPlaces.isChecked = currentFormat.contains("#,##0.00")

            // In order to avoid confusion with decimal place amounts, we're removing
            // the decimal places once we got that info from the original format
            currentFormat = currentFormat.replace("#,##0.00", "#,##0")
        }

        for (cur_i in _cur_formats.indices) {
            for (format in _negative_formats) {
                if (format.replace("DEC", _cur_formats[cur_i]) == currentFormat) {
                    binding.currencyWheel.currentItem = cur_i + 1
                    // The templates are all distinct, so indexOf gives the loop's current template
                    // position.
                    binding.currencyFormatWheel.currentItem = _negative_formats.indexOf(format) + 1
                    return
                }
            }
        }
        // With no match both wheels show the placeholder and the decimals box is disabled until
        // updateCurrenciesFormat sees a choice.
        binding.currencyFormatWheel.currentItem = 0
        binding.currencyWheel.currentItem = 0
        binding.currencyDecimalPlaces.isEnabled = false
    }

    /**
     * If the cell's format is already listed it is selected, and the edit box is enabled only for
     * user entries. Otherwise the format is appended to both lists as its own description,
     * selected, made editable and written back to the cell through updateFormat, and it stays in
     * the lists for later openings.
     */
    private fun setCustomInitialValues() {
        val currentFormat = _docViewXls.getSelectedCellFormat()
        val index = findFormat(currentFormat)
        if( index != -1){
            binding.customWheel.currentItem = index
            // (index + 1) > size is the same test as index >= size, which is true only for entries
            // past the five fixed ones.
            if ((index + 1)>_custom_fixed_formats.size)
                binding.customEditCheckbox.isEnabled = true
        }else{
            _custom_descriptions.add(currentFormat)
            _custom_formats.add(currentFormat)
            val formats: Array<String> = Array(0) { "" }
            // toArray with an empty array allocates a new array sized to the list.
            val items = _custom_descriptions.toArray(formats)
            val adapter = binding.customWheel.viewAdapter
            (adapter as ArrayWheelAdapter<String>).items = items
            binding.customWheel.invalidateWheel(true)
            binding.customWheel.currentItem = _custom_formats.size-1
            binding.customEditCheckbox.isEnabled = true
            updateFormat()
        }
    }
    /**
     * Countries are searched in _countries order, and the first one whose cleaned list contains
     * the exact cell format wins. Its list is loaded into the format wheel at the matching
     * position, and the country wheel moves to the country index + 1.
     */
    private fun setDateTimeInitialValues() {
        val currentFormat = _docViewXls.getSelectedCellFormat()
        for (country in _countries) {
            // Skips countries whose formats failed to load.
            val formats = _countryFormatMap[country] ?: continue

            for (i in formats.indices) {
                if (formats[i] == currentFormat) {
                    binding.countryCellWheel.currentItem = _countries.indexOf(country) + 1
                    val adapter = binding.dateFormatCellWheel.viewAdapter
                    (adapter as ArrayWheelAdapter<String>).items = formats
                    binding.dateFormatCellWheel.invalidateWheel(true)
                    _formats = formats
                    binding.dateFormatCellWheel.currentItem = i
                    return
                }
            }
        }
        binding.countryCellWheel.currentItem = 0
        // On a miss the format wheel holds only "---" and is disabled until a country is scrolled
        // to.
        _formats = arrayOf(_defaultFormat)
        val items: Array<String> = _formats!!
        val adapter = binding.dateFormatCellWheel.viewAdapter
        (adapter as ArrayWheelAdapter<String>).items = items
        binding.dateFormatCellWheel.invalidateWheel(true)
        binding.dateFormatCellWheel.currentItem = 0
        binding.dateFormatCellWheel.isEnabled = false
    }

    /**
     * The checkboxes are set from substrings, and those substrings are stripped before template
     * matching. For example "0.0E+00;[Red]0.0E+00" has no "#,##", so thousands stays unchecked. It
     * does contain "E+00", so scientific is checked, and stripping leaves "0.0;[Red]0.0", which
     * matches one place with template 1 and gives left wheel 2 and right wheel 2.
     */
    private fun setNumberFormatInitialValues() {
        var currentFormat = _docViewXls.getSelectedCellFormat()
        if (currentFormat == null) {
            binding.numberThousandsSep.isChecked = false
            binding.numberScientific.isChecked = false
        } else {
            binding.numberThousandsSep.isChecked = currentFormat.contains("#,##")
            currentFormat = currentFormat.replace("#,##", "")
            binding.numberScientific.isChecked = currentFormat.contains("E+00")
            currentFormat = currentFormat.replace("E+00", "")
        }

        for (dec_i in _dec_place_formats.indices) {
            for (format in _negative_formats) {
                if (format.replace("DEC", _dec_place_formats[dec_i]) == currentFormat) {
                    binding.numberLeftWheel.currentItem = _negative_formats.indexOf(format) + 1
                    binding.numberRightWheel.currentItem = dec_i + 1
                    return
                }
            }
        }
        // With no match both wheels show the placeholder and both checkboxes are disabled until
        // updateNumberFormat sees a choice.
        binding.numberLeftWheel.currentItem = 0
        binding.numberRightWheel.currentItem = 0
        binding.numberThousandsSep.isEnabled = false
        binding.numberScientific.isEnabled = false
    }

    /**
     * Reloads the currencies, fills the wheel as placeholder plus descriptions, preselects from
     * the cell and only then snapshots it, so the cancel button restores the format that was in
     * place on entry.
     */
    private fun setupAccountingView() {
        loadCurrenciesData()

        val adapter = ArrayWheelAdapter(requireContext(), arrayOf(_defaultFormat, *_cur_descriptions))
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.accountingCurrenciesWheel.viewAdapter = adapter
        binding.accountingCurrenciesWheel.visibleItems = _visibleItems

        setAccountingInitialValues()
        _docViewXls.saveFormatEditNum()

        binding.accountingCancelButton.setOnClickListener {
           // The main cancel button hides the menu and refocuses, and restoreFormatEdit then rolls
           // the cell back to the snapshot.
           binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }

        // Local to this setup call, so it is reset on every press of the accounting button. Until
        // a real currency is scrolled to, stopping on the placeholder does nothing. After that,
        // stopping on the placeholder snaps to position 1, so position 0 never reaches the format
        // lookup from this listener.
        var currencyChosen = false
        setScrollListener(binding.accountingCurrenciesWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                if (wheel.currentItem == 0 && !currencyChosen)
                    return
                currencyChosen = true;
                binding.accountingDecimalPlaces.isEnabled = true

                if (wheel.currentItem == 0 && currencyChosen)
                    wheel.currentItem = 1

                updateAccountingFormat()
            }
        })
        binding.accountingDecimalPlaces.setOnCheckedChangeListener { _, _ ->
            updateAccountingFormat()
        }
    }

    /**
     * Uses two wheels, one for the currency and one for the negative style. The style strings are
     * display examples only, with position i + 1 meaning template i. String.format uses the
     * default locale, so their decimal separator follows it.
     */
    private fun setupCurrencyView() {
        val negative_formats_example = arrayOf(_defaultFormat,
                String.format("%.2f", -1234.1),
                String.format("%.2f (red)", 1234.1),
                String.format("%.2f (red)", -1234.1),
                String.format("(%.2f)", 1234.1),
                String.format("(%.2f) (red)", 1234.1))
        loadCurrenciesData()

        var adapter: TextWheelAdapter = ArrayWheelAdapter(requireContext(),
                arrayOf(_defaultFormat, *_cur_descriptions))
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.currencyWheel.viewAdapter = adapter
        binding.currencyWheel.visibleItems = _visibleItems

        adapter = FormatWheelAdapter(requireContext(), negative_formats_example)
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.currencyFormatWheel.viewAdapter = adapter
        binding.currencyFormatWheel.visibleItems = _visibleItems

        setCurrenciesInitialValues()
        _docViewXls.saveFormatEditNum()

        // Rolls the cell back to the snapshot taken after preselection, after closing the menu
        // through the main cancel button.
        binding.currenciesCancelButton.setOnClickListener {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }
        setScrollListener(binding.currencyFormatWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                updateCurrenciesFormat()
            }
        })
        // Either wheel stopping or the decimals box changing rebuilds the whole format in
        // updateCurrenciesFormat.
        setScrollListener(binding.currencyWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                updateCurrenciesFormat()
            }
        })
        binding.currencyDecimalPlaces.setOnCheckedChangeListener { _, _ ->
            updateCurrenciesFormat()
        }
    }

    /**
     * The fixed descriptions are read from resources on every call, but both lists are seeded only
     * while they are empty, so user-added formats persist for the life of this fragment instance.
     * The edit box starts disabled, and setCustomInitialValues enables it when a user entry is
     * selected.
     */
    private fun setupCustomView() {
        _custom_fixed_descriptions = arrayOf(resources.getString(R.string.phoenix_ui_format_category_general),
            resources.getString(R.string.phoenix_ui_format_category_number),
            resources.getString(R.string.phoenix_ui_format_category_currency),
            resources.getString(R.string.phoenix_ui_format_category_date_and_time),
            resources.getString(R.string.phoenix_ui_format_category_fraction));

        if (_custom_descriptions.isEmpty()) {
            val temp = ArrayList<String>()
            _custom_descriptions = _custom_fixed_descriptions.toCollection(temp)
        }
        if (_custom_formats.isEmpty()){
            val temp = ArrayList<String>()
            _custom_formats =  _custom_fixed_formats.toCollection(temp)
        }

        val formats: Array<String> = Array(0) { "" }
        val items = _custom_descriptions.toArray(formats)

        val adapter = ArrayWheelAdapter(requireContext(),items)
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.customWheel.viewAdapter = adapter
        binding.customWheel.visibleItems = _visibleItems

        binding.customEditCheckbox.isEnabled = false

        setCustomInitialValues()
        _docViewXls.saveFormatEditNum()


        binding.customCancelButton.setOnClickListener {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }
        // Switches to the edit panel and shows the keyboard. Entering text on Enter key-up either
        // selects an identical existing entry or appends a new one, applies it, returns to the
        // custom panel and restores _previousFocus. Empty text only returns to the panel.
        binding.customCreateCheckbox.setOnClickListener {
            binding.customEditTextView.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasfocus ->
                    if (hasfocus)
                        // Places the cursor at the end of any existing text whenever the field
                        // gains focus.
                        binding.customEditTextView.setSelection(
                                binding.customEditTextView.text.toString().length)
                }
            binding.customEditTextView.setOnKeyListener(View.OnKeyListener { _, keyCode, keyEvent ->

                return@OnKeyListener if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                    val tmp = binding.customEditTextView.text.toString()
                    if(tmp.isNotEmpty()){
                        val index = findFormat(tmp)
                        if (index>=0)
                            binding.customWheel.currentItem = index
                        else{
                        _custom_descriptions.add(tmp)
                        _custom_formats.add(tmp)
                        val formats: Array<String> = Array(0) { "" }
                        val items = _custom_descriptions.toArray(formats)
                        // adapter is the one this setup call installed on the custom wheel,
                        // captured by the closure.
                        adapter.items = items
                        binding.customWheel.invalidateWheel(true)
                        binding.customWheel.currentItem = _custom_formats.size-1
                        binding.customEditCheckbox.isEnabled = true}
                        updateFormat()

                    }
                    hideAllViews()
                    binding.customView.visibility = View.VISIBLE
                    _previousFocus.requestFocus()

                    true


                } else false
            })
            hideAllViews()
            binding.customEditView.visibility = View.VISIBLE
            binding.customEditTextView.requestFocus()
            Utilities.showKeyboard(requireContext())

        }

        // The captured index is the wheel position when the box is clicked. Entering a format that
        // already exists elsewhere selects that entry, and any other non-empty text overwrites
        // this user entry in both lists. The edit panel is shown in either branch.
        binding.customEditCheckbox.setOnClickListener {
            val index = binding.customWheel.currentItem
            // Only user-added entries (index 5 and above) get new key handling, so the five fixed
            // formats are never overwritten here.
            if(index >= _custom_fixed_descriptions.size){

                binding.customEditTextView.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasfocus ->
                        if (hasfocus)
                            binding.customEditTextView.setSelection(
                                    binding.customEditTextView.text.toString().length)
                    }
                binding.customEditTextView.setOnKeyListener(View.OnKeyListener { _, keyCode, keyEvent ->

                    return@OnKeyListener if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                        val tmp = binding.customEditTextView.text.toString()
                        if(tmp.isNotEmpty()){
                            val index_exist = findFormat(tmp)
                            if (index_exist >= 0)
                                binding.customWheel.currentItem = index_exist
                            else{
                                _custom_descriptions[index] = tmp
                                _custom_formats[index] = tmp
                                val formats: Array<String> = Array(0) { "" }
                                val items = _custom_descriptions.toArray(formats)
                                adapter.items = items
                                binding.customWheel.invalidateWheel(true)
                                binding.customWheel.currentItem = index
                                }
                            updateFormat()

                        }
                        hideAllViews()
                        binding.customView.visibility = View.VISIBLE

                        true


                    } else false
                })
                binding.customEditTextView.requestFocus()
                Utilities.showKeyboard(requireContext())
            }
            hideAllViews()
            binding.customEditView.visibility = View.VISIBLE
        }

        setScrollListener(binding.customWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                // The custom wheel has no placeholder, so position 0 applies "General" directly.
                binding.customEditCheckbox.isEnabled = wheel.currentItem >= _custom_fixed_descriptions.size
                updateFormat()
            }
        })


    }

    /**
     * The country wheel shows the placeholder plus localized names. The format wheel starts with
     * just "---" until setDateTimeInitialValues or a country choice loads a country's list.
     */
    private fun setupDateTimeView() {
        loadDateTimeData()
        val adapter = ArrayWheelAdapter(requireContext(),
                arrayOf(_defaultFormat, *_countries_localized))
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.countryCellWheel.viewAdapter = adapter
        binding.countryCellWheel.visibleItems = _visibleItems

        val formatAdapter = ArrayWheelAdapter(requireContext(), arrayOf(_defaultFormat))
        formatAdapter.setTextSize(_textSize)
        formatAdapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.dateFormatCellWheel.viewAdapter = formatAdapter
        binding.dateFormatCellWheel.visibleItems = _visibleItems

        setDateTimeInitialValues()
        _docViewXls.saveFormatEditNum()

        binding.dateTimeCancelButton.setOnClickListener {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }
        // Works like the accounting flag: the placeholder is ignored until a real country is
        // chosen, then snapped to position 1.
        var countryChosen = false
        setScrollListener(binding.countryCellWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                if (wheel.currentItem == 0 && !countryChosen)
                    return
                countryChosen = true
                binding.dateFormatCellWheel.isEnabled = true

                if (wheel.currentItem == 0 && countryChosen)
                    wheel.currentItem = 1

                // The placeholder shift means country wheel position p reads _countries[p - 1].
                val country = _countries[wheel.currentItem - 1]
                _formats = _countryFormatMap[country]
                formatAdapter.items = _formats
                binding.dateFormatCellWheel.invalidateWheel(true)
                // A new country resets the format wheel to its first entry and immediately applies
                // that format to the cell.
                binding.dateFormatCellWheel.currentItem = 0

                _formats?.let {
                    _docViewXls.setSelectedCellFormat(it[0])
                }
            }
        })
        setScrollListener(binding.dateFormatCellWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                _formats?.let {
                    // The format wheel indexes _formats directly with no placeholder.
                    val format = it[wheel.currentItem]
                    _docViewXls.setSelectedCellFormat(format)
                }
            }
        })
    }

    /**
     * fractionFormats[i] is shown at wheel position i + 1, because the descriptions start with the
     * placeholder. For example "#\ ?/4" matches i = 4 and selects position 5.
     */
    private fun setupFractionView() {
        // These are the actual formats
        val fractionFormats = arrayOf("# ?/?",
                "# ??/??",
                "#\\ ???/???",
                "#\\ ?/2",
                "#\\ ?/4",
                "#\\ ?/8",
                "#\\ ?/16",
                "#\\ ?/10",
                "#\\ ?/100")

        // And these are their descriptions
        val fractionDescriptions = arrayOf(_defaultFormat,
                resources.getString(R.string.phoenix_ui_format_fraction_up_to_one_digit),
                resources.getString(R.string.phoenix_ui_format_fraction_up_to_two_digits),
                resources.getString(R.string.phoenix_ui_format_fraction_up_to_three_digits),
                resources.getString(R.string.phoenix_ui_format_fraction_as_halves),
                resources.getString(R.string.phoenix_ui_format_fraction_as_quarters),
                resources.getString(R.string.phoenix_ui_format_fraction_as_eighths),
                resources.getString(R.string.phoenix_ui_format_fraction_as_sixteenths),
                resources.getString(R.string.phoenix_ui_format_fraction_as_tenths),
                resources.getString(R.string.phoenix_ui_format_fraction_as_hundredths))

        val adapter = ArrayWheelAdapter(requireContext(), fractionDescriptions)
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.fractionCellWheel.viewAdapter = adapter
        binding.fractionCellWheel.visibleItems = _visibleItems
        binding.fractionCellWheel.currentItem = 0

        var found = false
        val currentFormat = _docViewXls.getSelectedCellFormat()
        // 0..8 covers all nine fraction formats.
        for (i in 0..8) {
            if (fractionFormats[i] == currentFormat) {
                binding.fractionCellWheel.currentItem = i + 1
                found = true
                break
            }
        }

        _docViewXls.saveFormatEditNum()
        binding.fractionCancelButton.setOnClickListener {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }
        if (!found) {
            binding.fractionCellWheel.currentItem = 0
        }
        // Local flag with the same placeholder rule as the other single-wheel views: ignored until
        // a choice is made, then snapped to position 1.
        var fractionChosen = false
        setScrollListener(binding.fractionCellWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                if (wheel.currentItem == 0 && !fractionChosen)
                    return
                fractionChosen = true

                if (wheel.currentItem == 0 && fractionChosen)
                    wheel.currentItem = 1

                _docViewXls.setSelectedCellFormat(fractionFormats[wheel.currentItem - 1])
            }
        })
    }

    /**
     * The left wheel picks the negative style and the right wheel the decimal places, and both
     * start with the placeholder. The last decimal example pads 0.123456789 to ten places as
     * "0.1234567890". Any wheel stop or checkbox change rebuilds the format in updateNumberFormat.
     */
    private fun setupNumberFormatView() {
        val numberFormatNegativeExample = arrayOf(_defaultFormat,
                String.format("%.2f", -1234.1),
                String.format("%.2f (red)", 1234.1),
                String.format("%.2f (red)", -1234.1),
                String.format("(%.2f)", 1234.1),
                String.format("(%.2f) (red)", 1234.1))

        val decimalPlaceExample = arrayOf(_defaultFormat,
                String.format("%d", 0),
                String.format("%.1f", 0.1),
                String.format("%.2f", 0.12),
                String.format("%.3f", 0.123),
                String.format("%.4f", 0.1234),
                String.format("%.5f", 0.12345),
                String.format("%.6f", 0.123456),
                String.format("%.7f", 0.1234567),
                String.format("%.8f", 0.12345678),
                String.format("%.9f", 0.123456789),
                String.format("%.10f", 0.123456789))

        val adapter = FormatWheelAdapter(context, numberFormatNegativeExample)
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.numberLeftWheel.viewAdapter = adapter
        binding.numberLeftWheel.visibleItems = _visibleItems
        val adapter2 = FormatWheelAdapter(context, decimalPlaceExample)
        adapter2.setTextSize(_textSize)
        adapter2.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.numberRightWheel.viewAdapter = adapter2
        binding.numberRightWheel.visibleItems = _visibleItems

        setNumberFormatInitialValues()
        _docViewXls.saveFormatEditNum()

        binding.numberCancelButton.setOnClickListener {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }
        setScrollListener(binding.numberRightWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                updateNumberFormat()
            }
        })
        setScrollListener(binding.numberLeftWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                updateNumberFormat()
            }
        })
        binding.numberScientific.setOnCheckedChangeListener { _, _ ->
            updateNumberFormat()
        }
        binding.numberThousandsSep.setOnCheckedChangeListener { _, _ ->
            updateNumberFormat()
        }
    }

    /**
     * percentageFormat is the display list with the placeholder, while formats holds the real
     * codes shifted by one, so "0.00%" is found at i = 2 and selects position 3.
     */
    private fun setupPercentageView() {
        val percentageFormat = arrayOf(_defaultFormat,
                String.format("%d", 0) + "%",
                String.format("%.1f", 0.1) + "%",
                String.format("%.2f", 0.12) + "%",
                String.format("%.3f", 0.123) + "%",
                String.format("%.4f", 0.1234) + "%",
                String.format("%.5f", 0.12345) + "%",
                String.format("%.6f", 0.123456) + "%",
                String.format("%.7f", 0.1234567) + "%",
                String.format("%.8f", 0.12345678) + "%",
                String.format("%.9f", 0.123456789) + "%",
                String.format("%.10f", 0.123456789) + "%")

        val formats = arrayOf("0%",
                "0.0%",
                "0.00%",
                "0.000%",
                "0.0000%",
                "0.00000%",
                "0.000000%",
                "0.0000000%",
                "0.00000000%",
                "0.000000000%",
                "0.0000000000%")

        val adapter = ArrayWheelAdapter(requireContext(), percentageFormat)
        adapter.setTextSize(_textSize)
        adapter.setTextColor(resources.getColor(R.color.ui_text_blue))
        binding.percentageWheel.viewAdapter = adapter
        binding.percentageWheel.visibleItems = _visibleItems

        var found = false
        val currentFormat = _docViewXls.getSelectedCellFormat()
        // 0..10 covers all eleven percentage formats.
        for (i in 0..10) {
            if (formats[i] == currentFormat) {
                binding.percentageWheel.currentItem = i + 1
                found = true
                break
            }
        }

        _docViewXls.saveFormatEditNum()
        binding.percentageCancelButton.setOnClickListener {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }

        if (!found) {
            binding.percentageWheel.currentItem = 0
        }
        var percentageChosen = false
        setScrollListener(binding.percentageWheel, object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                if (wheel.currentItem == 0 && !percentageChosen)
                    return
                percentageChosen = true

                if (wheel.currentItem == 0 && percentageChosen)
                    wheel.currentItem = 1
                // Item 0 of the wheel is the placeholder, so formats are shifted by one
                _docViewXls.setSelectedCellFormat(formats[wheel.currentItem - 1])
            }
        })
    }

    /**
     * Uses the bare currency format with no negative template. The decimals box turns every
     * "#,##0" into "#,##0.00", so a format F containing "#,##0" is applied with two decimals.
     */
    fun updateAccountingFormat() {

        var currentFormat = _cur_formats[binding.accountingCurrenciesWheel.currentItem - 1] ?: return

        if (binding.accountingDecimalPlaces.isChecked)
            currentFormat = currentFormat.replace("#,##0", "#,##0.00")
        _docViewXls.setSelectedCellFormat(currentFormat)
    }

    /**
     * When both wheels show the placeholder nothing is applied. When only one does, it is moved to
     * position 1 and the decimals box is enabled. For example, currency position 1 with style
     * position 4 and decimals checked takes _cur_formats[0], adds ".00" after "#,##0" and wraps
     * the result F as "F_);(F)".
     */
    private fun updateCurrenciesFormat() {

        if (binding.currencyFormatWheel.currentItem == 0 && binding.currencyWheel.currentItem == 0)
            return // no format is selected

        if (binding.currencyFormatWheel.currentItem == 0 || binding.currencyWheel.currentItem == 0) {
            if (binding.currencyFormatWheel.currentItem == 0)
                binding.currencyFormatWheel.currentItem = 1

            if (binding.currencyWheel.currentItem == 0)
                binding.currencyWheel.currentItem = 1
            binding.currencyDecimalPlaces.isEnabled = true
        }

        var currentFormat = _cur_formats[binding.currencyWheel.currentItem - 1] ?: return

        if (binding.currencyDecimalPlaces.isChecked)
            currentFormat = currentFormat.replace("#,##0", "#,##0.00")
        val negativeAmount = _negative_formats[binding.currencyFormatWheel.currentItem - 1]
        currentFormat = negativeAmount.replace("DEC", currentFormat)
        _docViewXls.setSelectedCellFormat(currentFormat)
    }

    /**
     * Indexes the custom list directly with the wheel position, since the custom wheel has no
     * placeholder.
     */
    private fun updateFormat() {
        val format = _custom_formats[binding.customWheel.currentItem]
        _docViewXls.setSelectedCellFormat(format)
    }


    /**
     * Both wheels on the placeholder applies nothing. One on the placeholder snaps it to position
     * 1 (no decimals or the first style) and enables both checkboxes.
     */
    private fun updateNumberFormat() {
        if (binding.numberRightWheel.currentItem == 0 && binding.numberLeftWheel.currentItem == 0)
            return // no format is selected

        if (binding.numberRightWheel.currentItem == 0 || binding.numberLeftWheel.currentItem == 0) {
            if (binding.numberRightWheel.currentItem == 0)
                binding.numberRightWheel.currentItem = 1

            if (binding.numberLeftWheel.currentItem == 0)
                binding.numberLeftWheel.currentItem = 1
            binding.numberThousandsSep.isEnabled = true
            binding.numberScientific.isEnabled = true
        }
        // With 2 places, thousands separators and the third negative style, this builds "#,##0.00"
        // and then "#,##0.00_);(#,##0.00)". setNumberFormatInitialValues strips "#,##" and "E+00"
        // wherever they occur, so such a string matches again on reopen.
        var currentFormat = _dec_place_formats[binding.numberRightWheel.currentItem - 1]

        if (binding.numberThousandsSep.isChecked)
            // The separator goes in front of the digit pattern, so "0" becomes "#,##0", and "E+00"
            // is appended after the digits and before template wrapping.
            currentFormat = "#,##" + currentFormat
        if (binding.numberScientific.isChecked)
            currentFormat += "E+00"
        val negativeAmount = _negative_formats[binding.numberLeftWheel.currentItem - 1]
        currentFormat = negativeAmount.replace("DEC", currentFormat)
        _docViewXls.setSelectedCellFormat(currentFormat)
    }

    /**
     * Positions numberFormatDialog through the ribbon fragment, so it needs prepare to have run
     * and the view to exist.
     */
    fun centerBelowAnchor(anchor: View) {
        _cellsRibbonFragment.centerDialogBelowAnchor(anchor, binding.numberFormatDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        _binding = FragmentExcelCellNumberFormatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held.
        _binding = null
    }

    /**
     * Stops any wheel motion and detaches the checkbox change listeners, which only a setup method
     * reinstalls when its category button is pressed again. The custom create and edit boxes work
     * through click listeners, which these calls leave in place.
     */
    fun onHide() {
        binding.countryCellWheel.stopScrolling()
        binding.dateFormatCellWheel.stopScrolling()
        binding.numberLeftWheel.stopScrolling()
        binding.numberRightWheel.stopScrolling()
        binding.fractionCellWheel.stopScrolling()
        binding.currencyWheel.stopScrolling()
        binding.currencyFormatWheel.stopScrolling()
        binding.percentageWheel.stopScrolling()
        binding.accountingCurrenciesWheel.stopScrolling()
        binding.customWheel.stopScrolling()


        binding.numberThousandsSep.setOnCheckedChangeListener(null)
        binding.numberScientific.setOnCheckedChangeListener(null)
        binding.currencyDecimalPlaces.setOnCheckedChangeListener(null)
        binding.accountingDecimalPlaces.setOnCheckedChangeListener(null)
        binding.customCreateCheckbox.setOnCheckedChangeListener(null)
        binding.customEditCheckbox.setOnCheckedChangeListener(null)
    }

    /**
     * Records where focus returns on cancel or Enter, and always reopens on the category list.
     */
    fun onShow(v: View) {
        _previousFocus = v
        hideAllViews()
        binding.mainView.visibility = View.VISIBLE
    }

    /**
     * Installs the category handlers each time the fragment starts. Each button rebuilds its panel
     * on every press, so preselection reflects the cell's format at that moment. "General" is
     * applied directly, with no snapshot and no panel.
     */
    override fun onStart() {
        super.onStart()
        binding.generalButton.setOnClickListener {
            _docViewXls.setSelectedCellFormat("General")
            _cellsRibbonFragment.toolsMenuDidHide(3)
        }
        binding.dateTimeButton.setOnClickListener {
            hideAllViews()
            setupDateTimeView()
            binding.dateTimeView.visibility = View.VISIBLE
        }
        binding.numberButton.setOnClickListener {
            hideAllViews()
            setupNumberFormatView()
            binding.numberView.visibility = View.VISIBLE
        }
        binding.fractionButton.setOnClickListener {
            hideAllViews()
            setupFractionView()
            binding.fractionView.visibility = View.VISIBLE
        }
        binding.currencyButton.setOnClickListener {
            hideAllViews()
            setupCurrencyView()
            binding.currencyView.visibility = View.VISIBLE
        }
        binding.percentageButton.setOnClickListener {
            hideAllViews()
            setupPercentageView()
            binding.percentageView.visibility = View.VISIBLE
        }
        binding.accountingButton.setOnClickListener {
            hideAllViews()
            setupAccountingView()
            binding.accountingView.visibility = View.VISIBLE
        }
        binding.customButton.setOnClickListener {
            hideAllViews()
            setupCustomView()
            binding.customView.visibility = View.VISIBLE
        }
        binding.cancelButton.setOnClickListener {
            _cellsRibbonFragment.toolsMenuDidHide(3)
            _previousFocus.requestFocus()
        }
    }

    /**
     * The cast throws ClassCastException when the given view is not a DocumentViewXls.
     */
    fun prepare(cellsRibbonFragment: CellsRibbonFragment, docView:DocumentView) {
        _cellsRibbonFragment = cellsRibbonFragment
        _docViewXls = docView as DocumentViewXls
    }
}
