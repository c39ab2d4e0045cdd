/*
 * Wraps a labelled text-entry layout in a RelativeLayout that callers configure through the
 * setupEditText overloads, all of which funnel into the six-argument version. That version
 * inflates the layout, sets up lines and the optional top label, and attaches a watcher that caps
 * input length, toggles the label and notifies the delegate. The getters only return something
 * once a setup call has created the binding.
 */
package com.valtalia.app.customViews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.valtalia.app.R
import com.valtalia.app.databinding.EditTextViewBinding

class EditTextView: RelativeLayout {

    /**
     * Called after every text change, including the change made when over-long input is cut back.
     */
    var delegate: EditTextOneDelegate? = null
    var binding: EditTextViewBinding? = null
    private var inflater: LayoutInflater? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface EditTextOneDelegate {
        fun textUpdated()
    }

    /**
     * Passes isMultiline as true, so the multiline IME flag it sets is then replaced by imeOption.
     */
    fun setupEditText(labelText: String, imeOption: Int) {
        setupEditText(labelText, true, false, 200, true)

        binding?.textEntry?.imeOptions = imeOption
    }

    fun setupEditText(labelText: String, imeOption: Int, inputType: Int) {
        setupEditText(labelText, false, false, 200, true)

        binding?.textEntry?.imeOptions = imeOption
        binding?.textEntry?.inputType = inputType

        // The password transformation is applied only when the passed value equals this constant
        // exactly.
        if(inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            binding?.textEntry?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    fun getMainContainer(): View? {
        return binding?.mainTextContainer
    }

    /**
     * If no setup call has run, the null text still converts, giving the string "null" rather than
     * an empty one.
     */
    fun getResultValue(): String {
        return binding?.textEntry?.text.toString()
    }

    fun getEditable(): EditText? {
        return binding?.textEntry
    }

    fun setupEditText(labelText: String) {
        setupEditText(labelText, false, false, 200, true)
    }

    fun setupEditText(labelText: String, isMultiline: Boolean) {
        setupEditText(labelText, isMultiline, false, 200, true)
    }

    fun setupEditText(labelText: String, isMultiline: Boolean, isCounterVisible: Boolean) {
        setupEditText(labelText, isMultiline, isCounterVisible, 200, true)
    }

    fun setupEditText(labelText: String, isMultiline: Boolean, isCounterVisible: Boolean, counterMax: Int) {
        setupEditText(labelText, isMultiline, isCounterVisible, counterMax, true)
    }

    @JvmOverloads
    fun setupEditText(labelText: String, isMultiline: Boolean, isCounterVisible: Boolean, counterMax: Int, isLabel: Boolean, isBackWhite: Boolean = false) {
        if(inflater == null) {
            inflater = LayoutInflater.from(context)
        }

        // Each call inflates a fresh layout and replaces binding, so the getters refer to the
        // newest inflated copy.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.edit_text_view, null, false)

        if(isBackWhite) {
            binding?.mainTextContainer?.setBackgroundResource(R.drawable.edit_text_inactive)
        }

        binding?.topLabel?.setText(labelText)
        binding?.textEntry?.hint = labelText
        binding?.textEntry?.maxLines = 1
        binding?.textEntry?.setLines(1)

        // Multiline entries start one line tall but can grow to seven lines.
        if(isMultiline) {
            binding?.textEntry?.maxLines = 7
            binding?.textEntry?.setLines(1)
            binding?.textEntry?.setSingleLine(false)
            binding?.textEntry?.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        }

        binding?.textEntry?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Trim input that exceeds the counter limit
                val textValue = binding?.textEntry?.text
                // With counterMax 200 and a 250-character paste, setText keeps the first 200
                // characters. This fires the watcher again, and at length 200 the check fails, so
                // the recursion stops. setSelection then puts the cursor at the end.
                if(textValue.toString().length > counterMax) {
                    binding?.textEntry?.setText(textValue.toString().substring(0, counterMax))
                    binding?.textEntry?.setSelection(counterMax)
                }

                // The label appears only when there is text and isLabel was requested. Otherwise
                // it is GONE, leaving the hint to show the label text.
                binding?.topLabel?.visibility = if(binding?.textEntry?.text.toString().isNotEmpty() && isLabel) View.VISIBLE else View.GONE

                delegate?.textUpdated()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        binding?.executePendingBindings()
        // Inflated with no parent and attachToRoot false, so the root is added here by hand.
        addView(binding?.root)
    }


}
