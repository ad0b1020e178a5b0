/*
 * Binds a mutable list of Telephone records to rows that show an activation switch, a country code
 * and a number, with an inline edit mode for the number. Clicks on the switch, the code and the
 * number only report the adapter position to the listeners; the row reacts only to the Telephone's
 * flags the next time it is bound. When launchCodeDialog is 1 on bind, the country picker opens
 * once and the flag is reset. When editing is 1, the label is swapped for a text field whose
 * watcher writes typed text straight back into the bound Telephone.
 */
package it.lornero.prontoeasy.ui.view.telephone.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.google.android.material.textfield.TextInputEditText
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.databinding.ViewHolderTelephoneManagementListBinding

/**
 * The list is held by reference and indexed by position, so the watcher's writes land in this
 * list's Telephone objects.
 */
class TelephonesAdapter(
    private val telephones: MutableList<Telephone>,
    private val onSwitchClickListener: OnSwitchClickListener,
    private val onCountryCodeClickListener: OnCountryCodeClickListener,
    private val onCountryCodeChangeListener: OnCountryCodeChangeListener,
    private val onEditClickListener: OnEditClickListener,
    private val onSubmitClickListener: OnSubmitClickListener,
    private val onTextChangeListener: OnTextChangeListener
) : RecyclerView.Adapter<TelephonesAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: ViewHolderTelephoneManagementListBinding,
        onSwitchClickListener: OnSwitchClickListener,
        onCountryCodeClickListener: OnCountryCodeClickListener,
        private val onCountryCodeChangeListener: OnCountryCodeChangeListener,
        onEditClickListener: OnEditClickListener,
        private val onSubmitClickListener: OnSubmitClickListener,
        private val onTextChangeListener: OnTextChangeListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Reused across calls; showStatus clones the row's current layout into it each time, so
         * earlier constraints do not build up.
         */
        private val constraintSet: ConstraintSet = ConstraintSet()
        /**
         * Chosen once per holder in init. Only MODE_NIGHT_YES picks grey_40; any other mode,
         * including follow-system, picks grey_da, and later mode changes do not update existing
         * holders.
         */
        private var inactiveColor: Int = 0
        /**
         * Keeps the one watcher added in edit mode so the next bind can remove it.
         */
        private var textWatcher: TextWatcher? = null

        init {
            itemBinding.viewActivationSwitch.setOnClickListener {
                // The position is NO_POSITION when a click arrives while the item is being removed
                // or before layout, so such clicks are dropped.
                if (this.absoluteAdapterPosition != NO_POSITION) onSwitchClickListener.onSwitchClicked(this.absoluteAdapterPosition)
            }

            itemBinding.viewCode.setOnClickListener {
                if (this.absoluteAdapterPosition != NO_POSITION) onCountryCodeClickListener.onCountryCodeClicked(this.absoluteAdapterPosition)
            }

            itemBinding.viewTelephone.setOnClickListener {
                if (this.absoluteAdapterPosition != NO_POSITION) onEditClickListener.onEditClicked(this.absoluteAdapterPosition)
            }

            inactiveColor = if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                ContextCompat.getColor(itemView.context, R.color.grey_da)
            } else {
                ContextCompat.getColor(itemView.context, R.color.grey_40)
            }
        }

        fun bindTelephone(telephone: Telephone) {
            // A null active value is drawn as inactive.
            showStatus(telephone.active ?: 0)
            // The switch accepts clicks only when enabled is exactly 1; null or any other value
            // disables it.
            itemBinding.viewActivationSwitch.isEnabled = (telephone.enabled == 1)

            // A null country code selects code 39 in the picker, while the code label below stays
            // empty.
            itemBinding.countryCodePicker.setCountryForPhoneCode(telephone.countryCode?.toInt() ?: 39)

            itemBinding.code.text = telephone.countryCode
            // A null or empty number shows the placeholder string, which the check below dims to
            // half alpha.
            itemBinding.telephoneNumber.text = formatTelephoneNumber(telephone.telephoneNumber ?: "")

            if (telephone.telephoneNumber != null && telephone.telephoneNumber.toString().isNotEmpty()) {
                itemBinding.telephoneNumber.alpha = 1f
            } else {
                itemBinding.telephoneNumber.alpha = .5f
            }
            // The old watcher must be removed before setText. Otherwise loading this row's number
            // would fire a watcher still tied to the Telephone this recycled holder showed before
            // and overwrite it.
            textWatcher?.let { itemBinding.telephoneEditText.removeTextChangedListener(it) }
            textWatcher = null
            itemBinding.telephoneEditText.setText(telephone.telephoneNumber)

            // One-shot flag: it is reset to 0 on the model, so later rebinds do not reopen the
            // dialog. The change listener reads the position when the selection happens and passes
            // the code with its plus sign, such as "+39".
            if (telephone.launchCodeDialog == 1) {
                itemBinding.countryCodePicker.launchCountrySelectionDialog()
                itemBinding.countryCodePicker.setOnCountryChangeListener {
                    itemBinding.code.text = itemBinding.countryCodePicker.selectedCountryCodeWithPlus
                    onCountryCodeChangeListener.onCountryCodeChangeListener(this.absoluteAdapterPosition, itemBinding.countryCodePicker.selectedCountryCodeWithPlus)
                }
                telephone.launchCodeDialog = 0
            }

            if (telephone.editing == 1) {
                itemBinding.telephoneNumber.visibility = View.INVISIBLE
                itemBinding.edit.visibility = View.INVISIBLE
                itemBinding.viewEdit.visibility = View.INVISIBLE
                itemBinding.telephoneInputLayout.visibility = View.VISIBLE

                itemBinding.telephoneEditText.requestFocus()
                showKeyboard(itemBinding.telephoneEditText)

                // Puts the cursor after the existing text.
                itemBinding.telephoneEditText.setSelection((itemBinding.telephoneEditText.length()))

                // The listener always receives the raw text, but the label is updated only when
                // checkTelephoneValidity passes. For example, "123" reaches the listener while the
                // label keeps its old value, and "1234" updates both.
                itemBinding.telephoneInputLayout.setEndIconOnClickListener {
                    onSubmitClickListener.onSubmitClicked(this.absoluteAdapterPosition, itemBinding.telephoneEditText.text.toString())
                    if (checkTelephoneValidity(itemBinding.telephoneEditText.text.toString())) itemBinding.telephoneNumber.text = itemBinding.telephoneEditText.text
                }

                // A new watcher is added on every bind in edit mode and the previous one is removed
                // above, so a recycled holder writes only into the Telephone it currently shows.
                itemBinding.telephoneEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(editable: Editable?) {
                        // Clearing the field also sets the number to "" and active to 0 and
                        // redraws the switch as off, so a Telephone without a number does not stay
                        // active.
                        if ((editable?.length ?: 0) > 0) {
                            telephone.telephoneNumber = editable.toString()
                        } else {
                            telephone.telephoneNumber = ""
                            telephone.active = 0
                            showStatus(0)
                        }
                        onTextChangeListener.onTextChanged(this@ViewHolder.absoluteAdapterPosition, editable)
                    }
                }.also { textWatcher = it })
            } else {
                itemBinding.telephoneNumber.visibility = View.VISIBLE
                itemBinding.edit.visibility = View.VISIBLE
                itemBinding.viewEdit.visibility = View.VISIBLE
                itemBinding.telephoneInputLayout.visibility = View.INVISIBLE

                // Leaving edit mode replaces the end-icon action with a no-op, so a hidden icon
                // cannot submit.
                itemBinding.telephoneEditText.clearFocus()
                itemBinding.telephoneInputLayout.setEndIconOnClickListener {}
            }
        }

        // An empty number or one with at least 4 digits is accepted
        private fun checkTelephoneValidity(telephoneNumber: String): Boolean {
            // Only the character count is checked, not the content.
            return telephoneNumber.length !in 1..3
        }

        /**
         * Draws the switch: 0 tints the track with inactiveColor and pins the knob to the start,
         * and 1 tints it purple and pins it to the end, each with a 1sdp margin. The opposite side
         * is cleared first so the knob is not held by both ends. Any other value reapplies the
         * cloned layout unchanged.
         */
        fun showStatus(status: Int) {
            constraintSet.clone(itemBinding.root)
            when (status) {
                0 -> {
                    // InActive
                    itemBinding.viewActivationSwitch.background.setTint(inactiveColor)
                    constraintSet.clear(itemBinding.switchButton.id, ConstraintSet.END)
                    constraintSet.connect(itemBinding.switchButton.id, ConstraintSet.START, itemBinding.viewActivationSwitch.id, ConstraintSet.START, itemView.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp))
                }

                1 -> {
                    itemBinding.viewActivationSwitch.background.setTint(ContextCompat.getColor(itemView.context, R.color.purple_6b))
                    constraintSet.clear(itemBinding.switchButton.id, ConstraintSet.START)
                    constraintSet.connect(itemBinding.switchButton.id, ConstraintSet.END, itemBinding.viewActivationSwitch.id, ConstraintSet.END, itemView.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp))
                }
            }
            constraintSet.applyTo(itemBinding.root)
        }

        private fun formatTelephoneNumber(telephoneNumber: String): String {
            // Shows the placeholder resource in place of an empty number.
            return telephoneNumber.ifEmpty { itemView.resources.getString(R.string.telephone_number) }
        }
        private fun showKeyboard(editField: TextInputEditText) {
            // The keyboard is requested only if the field actually took focus; SHOW_IMPLICIT lets
            // the system decline it.
            if (editField.requestFocus()) {
                val context = itemView.context
                val imm = context?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
                imm?.showSoftInput(editField, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        val itemBinding = ViewHolderTelephoneManagementListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same listener instances the adapter was built with.
        return ViewHolder(itemBinding, onSwitchClickListener, onCountryCodeClickListener, onCountryCodeChangeListener, onEditClickListener, onSubmitClickListener, onTextChangeListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the list directly, so any change to the list must be reported to
        // the adapter before the next layout, or positions and items fall out of step.
        holder.bindTelephone(telephones[position])
    }

    override fun getItemCount(): Int {
        return telephones.size
    }

    companion object {
        private const val TAG = "TelephonesAdapter"
    }

    interface OnSwitchClickListener {
        fun onSwitchClicked(position: Int)
    }

    interface OnCountryCodeClickListener {
        fun onCountryCodeClicked(position: Int)
    }

    /**
     * selectedCountryCode includes the plus sign.
     */
    interface OnCountryCodeChangeListener {
        fun onCountryCodeChangeListener(position: Int, selectedCountryCode: String)
    }

    interface OnEditClickListener {
        fun onEditClicked(position: Int)
    }

    interface OnSubmitClickListener {
        fun onSubmitClicked(position: Int, telephoneNumber: String)
    }

    interface OnTextChangeListener {
        /**
         * The position comes unchecked from the holder, and text is the field's Editable, which
         * may be null.
         */
        fun onTextChanged(position: Int, text: Editable?)
    }
}
