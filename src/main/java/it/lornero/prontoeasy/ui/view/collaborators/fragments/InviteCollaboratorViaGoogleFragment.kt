/*
 * Manages Google collaborators in two lists, available and invited, each shown through a
 * CollaboratorsAdapter whose delete button opens a confirmation dialog before the row is removed.
 * Both lists are filled once in onCreate. checkAvailableCollaborators, checkInvitedCollaborators
 * and checkAllCollaborators read them to switch between each list, its own empty message and a
 * screen-wide empty state. Tapping invite on an available row opens a bottom sheet; choosing a
 * role there reveals the function switches and select-all, and confirming shows a success dialog.
 * The two removal dialogs share one layout, width rule and bold-email span built with the nested
 * CustomTypefaceSpan.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.switchmaterial.SwitchMaterial
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.data.model.collaborators.GoogleCollaborator
import it.lornero.prontoeasy.data.model.collaborators.Permission
import it.lornero.prontoeasy.data.model.collaborators.Role
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyIiBinding
import it.lornero.prontoeasy.databinding.DialogRoleAndFunctionsBinding
import it.lornero.prontoeasy.databinding.FragmentInviteCollaboratorViaGoogleBinding
import it.lornero.prontoeasy.ui.view.collaborators.adapters.CollaboratorsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.adapters.PermissionsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.adapters.RolesAdapter
import it.lornero.prontoeasy.ui.view.collaborators.decorations.CollaboratorItemDecoration
import it.lornero.prontoeasy.ui.view.collaborators.decorations.FunctionItemDecoration
import it.lornero.prontoeasy.ui.view.collaborators.decorations.RoleOptionItemDecoration
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class InviteCollaboratorViaGoogleFragment : Fragment() {
    // 1. View Binding
    private var _binding: FragmentInviteCollaboratorViaGoogleBinding? = null

    // 2. Getter non-null del binding (valido tra onCreateView e onDestroyView)
    private val binding: FragmentInviteCollaboratorViaGoogleBinding
        get() = _binding!!

    // 4. Parametri (se necessari)
    private var param1: String? = null // Esempio di parametro

    private var param2: String? = null // Esempio di parametro

    // 5. Liste e Adapter
    internal val availableCollaborators = mutableListOf<GoogleCollaborator>()

    /**
     * Like availableCollaborators, this list backs its adapter directly, so each removal is paired
     * with notifyItemRemoved. The check methods decide visibility from both lists.
     */
    internal val collaborators = mutableListOf<GoogleCollaborator>()

    private val roles = mutableListOf<Role>()

    /**
     * Backing list of the functions adapter in the invite sheet, reused every time the sheet
     * opens.
     */
    private val permissions = mutableListOf<Permission>()

    companion object {
        private const val TAG = "InviteCollaboratorViaGoogleFragment"

        // 6. Factory Method per creare nuove istanze del fragment con parametri
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InviteCollaboratorViaGoogleFragment().apply {
                arguments = Bundle().apply {
                    // These keys match the ones read back in onCreate.
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    // 7. Ciclo di vita del fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // onCreate runs once per fragment instance, so returning from the back stack recreates the
        // views without adding these entries again.
        availableCollaborators.addAll(fetchAvailableCollaborators())
        collaborators.addAll(fetchInvitedCollaborators())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Held until onDestroyView clears it; binding throws outside that span.
        _binding = FragmentInviteCollaboratorViaGoogleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val v = binding.root
        handleWindowInsetsListener(v)

        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // **Controlli iniziali**
        // Check available collaborators
        setAvailableCollaborators()

        // Check invited collaborators
        setCollaborators()

        // **Azioni utente**

        // Listener pulsanti di navigazione
        binding.navBack.setOnClickListener {
            if(activity != null){   // Per assicurarsi che l'attività sia ancora presente e quindi il fragment collegato a essa
                parentFragmentManager.popBackStack()
            }
        }

        // Listener per l'hint di Collaborators disponibili
        binding.viewAvailable.setOnClickListener {
            // The transition begins before the toggle so the hint's change of visibility animates.
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
            toggleAvailableHint()
        }

        // Listener per l'hint di Invited Collaborators
        binding.viewInvited.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
            toggleInvitedHint()
        }

        // Listener pulsante indietro
        binding.btnBack.setOnClickListener {
            // btnBack is visible only in the screen-wide empty state set by checkAllCollaborators.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view reference is dropped; both lists belong to the fragment instance and
        // survive.
        _binding = null
    }

    // 9. Funzioni di supporto

    // Imposta il margine inferiore del placeholder della navigation bar in base agli inset delle barre di sistema
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { viewCallback, windowInsets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, viewCallback)

            // Imposta l'altezza del placeholder della navigation bar
            val bottomNavigationBarPlaceholder = binding.bottomNavigationBarPlaceholder
            val layoutParamsBottomNavContainer =
                bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParamsBottomNavContainer.bottomMargin =
                insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Reassigning layoutParams after changing the margin requests a new layout so the
            // margin takes effect. For example, a 48 px bottom system-bar inset gives a 48 px
            // margin.
            bottomNavigationBarPlaceholder.layoutParams = layoutParamsBottomNavContainer

            windowInsets
        }
    }

    private fun toggleAvailableHint() {
        // Any visibility other than GONE, INVISIBLE included, is treated as shown and switches to
        // GONE.
        if (binding.availableHint.visibility == View.GONE) {
            binding.availableHint.visibility = View.VISIBLE // Mostra l'hint
        } else {
            binding.availableHint.visibility = View.GONE // Nasconde l'hint
        }
    }

    private fun toggleInvitedHint() {
        if (binding.invitedHint.visibility == View.GONE) {
            binding.invitedHint.visibility = View.VISIBLE // Mostra l'hint
        } else {
            binding.invitedHint.visibility = View.GONE // Nasconde l'hint
        }
    }

    private fun setAvailableCollaborators() {

        // Configura il RecyclerView con un LayoutManager e un adapter
        binding.rvAvailableCollaborators.layoutManager = LinearLayoutManager(requireContext())
        // Declares that adapter changes do not alter the RecyclerView's own size, so removing rows
        // does not relayout its parent.
        binding.rvAvailableCollaborators.setHasFixedSize(true)
        binding.rvAvailableCollaborators.adapter =
            CollaboratorsAdapter(availableCollaborators, object : CollaboratorsAdapter.OnInviteClickListener {
                override fun onInviteClicked(position: Int) {
                    inviteCollaborator()
                }
            },
                object : CollaboratorsAdapter.OnDeleteClickListener {
                    override fun onDeleteClicked(position: Int) {
                        // The row goes only after the user confirms. position is the one captured
                        // when delete was tapped, and the list and adapter are updated together.
                        this@InviteCollaboratorViaGoogleFragment.removeAvailableCollaborator(availableCollaborators[position].email) {
                            this@InviteCollaboratorViaGoogleFragment.availableCollaborators.removeAt(position)
                            (binding.rvAvailableCollaborators.adapter as CollaboratorsAdapter).notifyItemRemoved(
                                position
                            )

                            // Removing the last row ends any running transition and begins a new
                            // one, so the switch to the empty message animates. For example,
                            // deleting the only available collaborator while one invited
                            // collaborator remains shows the available empty message and keeps
                            // both sections.
                            if (this@InviteCollaboratorViaGoogleFragment.availableCollaborators.isEmpty()) {
                                TransitionManager.endTransitions(binding.root)
                                TransitionManager.beginDelayedTransition(
                                    binding.root,
                                    AutoTransition()
                                )
                                this@InviteCollaboratorViaGoogleFragment.checkAvailableCollaborators()
                                this@InviteCollaboratorViaGoogleFragment.checkAllCollaborators()
                            }
                        }
                    }
                })

        binding.rvAvailableCollaborators.addItemDecoration(CollaboratorItemDecoration())

    }

    private fun fetchAvailableCollaborators(): List<GoogleCollaborator> {
        // Returns a new one-element list holding an AVAILABLE collaborator.
        return mutableListOf(GoogleCollaborator("available.collaborator@mail.example", GoogleCollaborator.Status.AVAILABLE))
    }

    private fun setCollaborators() {

        binding.rvCollaborators.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCollaborators.setHasFixedSize(true)
        binding.rvCollaborators.adapter =
            CollaboratorsAdapter(collaborators, object : CollaboratorsAdapter.OnInviteClickListener {
                override fun onInviteClicked(position: Int) {}
            }

                , object : CollaboratorsAdapter.OnDeleteClickListener {
                    override fun onDeleteClicked(position: Int) {
                        // Same confirm-then-remove flow for invited rows. Once both lists are
                        // empty, checkAllCollaborators hides both sections and shows the
                        // no-collaborators message and back button.
                        this@InviteCollaboratorViaGoogleFragment.removeCollaborator(collaborators[position].email) {
                            this@InviteCollaboratorViaGoogleFragment.collaborators.removeAt(position)
                            (binding.rvCollaborators.adapter as CollaboratorsAdapter).notifyItemRemoved(
                                position
                            )
                            if (this@InviteCollaboratorViaGoogleFragment.collaborators.isEmpty()) {
                                TransitionManager.endTransitions(binding.root)
                                TransitionManager.beginDelayedTransition(
                                    binding.root,
                                    AutoTransition()
                                )
                                this@InviteCollaboratorViaGoogleFragment.checkInvitedCollaborators()
                                this@InviteCollaboratorViaGoogleFragment.checkAllCollaborators()
                            }
                        }
                    }
                })

        binding.rvCollaborators.addItemDecoration(CollaboratorItemDecoration())

    }

    private fun fetchInvitedCollaborators(): List<GoogleCollaborator> {
        // Returns a one-element list holding an INVITED collaborator.
        return listOf(GoogleCollaborator("invited.collaborator@mail.example", GoogleCollaborator.Status.INVITED))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun inviteCollaborator(){
        // A new sheet and binding are made for each invite tap, so the role and function views
        // start from the layout defaults; only the permissions list is shared across openings.
        val dialogBinding = DialogRoleAndFunctionsBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext()).apply {
            setContentView(dialogBinding.root)
        }

        this@InviteCollaboratorViaGoogleFragment.setRoleOptions(dialogBinding)
        this@InviteCollaboratorViaGoogleFragment.setRoleOptions(dialogBinding)
        this@InviteCollaboratorViaGoogleFragment.setAvailableFunctions(dialogBinding)
        // Wired before the sheet is shown, because picking a role can trigger this listener
        // through performClick in handleSelectAllVisibility.
        this@InviteCollaboratorViaGoogleFragment.setSelectAllListener(dialogBinding)

        dialogBinding.apply {
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            // Closes the sheet first, then shows the success dialog.
            btnInvite.setOnClickListener {
                dialog.dismiss()
                this@InviteCollaboratorViaGoogleFragment.notifySuccessfulInvitation()
            }
        }
        dialog.show()
    }

    private fun setRoleOptions(parentView: DialogRoleAndFunctionsBinding){

        // Configura il RecyclerView con un LayoutManager e un adapter
        parentView.rvRoles.layoutManager = LinearLayoutManager(requireContext())

        parentView.rvRoles.adapter =
            RolesAdapter(this@InviteCollaboratorViaGoogleFragment.getRoleOptions(), object : RolesAdapter.OnItemClickListener {
                override fun onItemClicked(position: Int) {
                    // Each tap ends any running transition and begins a new one so the row changes
                    // below animate together. The function block is revealed on the first pick
                    // only, since afterwards lineRole is already visible.
                    TransitionManager.endTransitions(parentView.root)
                    TransitionManager.beginDelayedTransition(parentView.root, AutoTransition())
                    if(parentView.lineRole.visibility == View.GONE) this@InviteCollaboratorViaGoogleFragment.handleFunctionsVisibility(parentView, true)
                    parentView.apply {
                        // Resets every attached row view: radio off, and description, divider,
                        // space, icon and suggestion hidden. It changes views only, not Role
                        // objects.
                        for(i in 0 until rvRoles.childCount){
                            rvRoles[i].findViewById<MaterialRadioButton>(R.id.radio_btn).isChecked = false
                            rvRoles[i].findViewById<TextView>(R.id.description).visibility = View.GONE
                            rvRoles[i].findViewById<View>(R.id.divider).visibility = View.INVISIBLE
                            rvRoles[i].findViewById<View>(R.id.space).visibility = View.GONE
                            rvRoles[i].findViewById<ImageView>(R.id.exclamation).visibility = View.GONE
                            rvRoles[i].findViewById<TextView>(R.id.suggestion).visibility = View.GONE
                        }
                        // The tapped row, found by child index, is then checked. Its description
                        // shows when the role has one, and the divider, space, icon and suggestion
                        // show only when hasSuggestion is true.
                        rvRoles[position].findViewById<MaterialRadioButton>(R.id.radio_btn).isChecked = true
                        if(this@InviteCollaboratorViaGoogleFragment.getRoleOptions()[position].description != null){
                            rvRoles[position].findViewById<TextView>(R.id.description).visibility = View.VISIBLE
                            if(this@InviteCollaboratorViaGoogleFragment.getRoleOptions()[position].hasSuggestion == true){
                                rvRoles[position].findViewById<View>(R.id.divider).visibility = View.VISIBLE
                                rvRoles[position].findViewById<View>(R.id.space).visibility = View.VISIBLE
                                rvRoles[position].findViewById<ImageView>(R.id.exclamation).visibility = View.VISIBLE
                                rvRoles[position].findViewById<TextView>(R.id.suggestion).visibility = View.VISIBLE
                            }
                        }
                        // Select-all is then shown and checked for ADMINISTRATOR, or hidden with
                        // the switches cleared for any other role.
                        this@InviteCollaboratorViaGoogleFragment.handleSelectAllVisibility(this,this@InviteCollaboratorViaGoogleFragment.getRoleOptions()[position])
                    }
                }
            })

        parentView.rvRoles.setHasFixedSize(true)
        parentView.rvRoles.addItemDecoration(RoleOptionItemDecoration())

    }

    internal fun getRoleOptions(): List<Role>{
        return mutableListOf<Role>().toList()
    }

    /**
     * Toggles the six views of the function block together, select-all included;
     * handleSelectAllVisibility may hide select-all again right after.
     */
    internal fun handleFunctionsVisibility(parentView: DialogRoleAndFunctionsBinding, value: Boolean){
        if(value){
            parentView.apply {
                lineRole.visibility = View.VISIBLE
                functions.visibility = View.VISIBLE
                selectFunctions.visibility = View.VISIBLE
                selectAll.visibility = View.VISIBLE
                rvFunctions.visibility = View.VISIBLE
                btnInvite.visibility = View.VISIBLE
            }
        } else {
            parentView.apply {
                lineRole.visibility = View.GONE
                functions.visibility = View.GONE
                selectFunctions.visibility = View.GONE
                selectAll.visibility = View.GONE
                rvFunctions.visibility = View.GONE
                btnInvite.visibility = View.GONE
            }
        }
    }

    /**
     * For ADMINISTRATOR, select-all is made visible and, if unchecked, clicked so its listener
     * turns every switch on. Other roles hide it. If it was checked, the click unchecks it and its
     * listener clears the switches; otherwise they are cleared here directly. Both paths leave
     * every attached switch off.
     */
    internal fun handleSelectAllVisibility(parentView: DialogRoleAndFunctionsBinding, role: Role){
        if(role.getRole() == Collaborator.Role.ADMINISTRATOR){
            parentView.selectAll.apply {
                visibility = View.VISIBLE
                if(!isChecked) performClick()
            }
        } else {
            parentView.selectAll.apply {
                visibility = View.GONE
                if(isChecked) performClick()
                else parentView.rvFunctions.apply {
                    for(i in 0 until childCount){
                        this[i].findViewById<SwitchMaterial>(R.id.btn_switch).isChecked = false
                    }
                }
            }
        }
    }

    private fun setAvailableFunctions(parentView: DialogRoleAndFunctionsBinding){

        // Configura il RecyclerView con un LayoutManager e un adapter
        val adapter = PermissionsAdapter(permissions, object : PermissionsAdapter.OnItemClickListener{
            override fun onItemClicked(position: Int, isChecked: Boolean){
            }
        })

        // The sheet shows whatever the fragment's permissions list holds when it opens.
        parentView.rvFunctions.layoutManager = LinearLayoutManager(requireContext())
        parentView.rvFunctions.adapter = adapter

        parentView.rvFunctions.setHasFixedSize(true)
        parentView.rvFunctions.addItemDecoration(FunctionItemDecoration())
    }

    private fun setSelectAllListener(parentView: DialogRoleAndFunctionsBinding) {
        parentView.selectAll.setOnClickListener {
            // isChecked already holds the toggled state. Turning on waits 100 ms on the main
            // dispatcher before checking the switches, while turning off clears them at once. Both
            // act on the switch views attached to rvFunctions, not on Permission objects.
            if (parentView.selectAll.isChecked) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100L)
                    parentView.rvFunctions.apply {
                        for (i in 0 until childCount) {
                            this[i].findViewById<SwitchMaterial>(R.id.btn_switch).isChecked = true
                        }
                    }
                }
            } else {
                parentView.rvFunctions.apply {
                    for (i in 0 until childCount) {
                        this[i].findViewById<SwitchMaterial>(R.id.btn_switch).isChecked = false
                    }
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun notifySuccessfulInvitation() {

        // Inizializza il binding
        val dialogBinding = DialogNotifyIiBinding.inflate(LayoutInflater.from(requireContext()))

        // Inizializza il dialog
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
        }

        // Calcola la larghezza come percentuale dello schermo (90%)
        val displayMetrics = resources.displayMetrics
        // 90% of the screen width, so a 1080 px screen gives a 972 px dialog; height wraps the
        // content.
        val width = (displayMetrics.widthPixels * 0.9).toInt()

        // Imposta la dimensione della finestra
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // Configura icona, titolo, messaggio e bottoni
        dialogBinding.apply {
            icon.setImageResource(R.drawable.ic_envelope_circle_check)
            title.text = resources.getString(R.string.invitation_sent_with_exclamation)
            info.text = resources.getString(R.string.invitation_sent_to_selected_email)
            action.text = resources.getString(R.string.invite_another_collaborator)
            dismiss.text = resources.getString(R.string.dismiss)

            // Listener per onConfirm
            action.setOnClickListener {
                // Closes only the dialog and keeps this screen; the dismiss button below also pops
                // back.
                dialog.dismiss()
            }
            // Listener per dismiss
            dismiss.setOnClickListener {
                dialog.dismiss()

                // Torna al fragment precedente
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        // Mostra il dialog
        dialog.show()
    }

    private fun removeAvailableCollaborator(email: String, confirm: () -> Unit) {
        // Builds a confirmation dialog for removing email. The confirm callback runs only from the
        // confirm button, after the dialog closes, and cancel just closes it.
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
        }

        // Calcola la larghezza come percentuale dello schermo (90%)
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.9).toInt()

        // Imposta la dimensione della finestra
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // Configura icona, titolo, messaggio e bottoni
        dialogBinding.apply {
            icon.setImageResource(R.drawable.ic_google_remove)  // Icona
            title.text =
                resources.getString(R.string.confirm_remove_collaborator)  // Titolo del dialog

            // Preparazione del messaggio con testo dinamico
            val rawString = getString(R.string.confirm_email_remove)
            val fullText =
                String.format(rawString, email)  // Formattato con l'email al posto di %s

            // The bold range starts at a fixed offset in the formatted text and ends at
            // email.length + 23, so a 20-character email spans offsets 22 to 43. setSpan throws
            // IndexOutOfBoundsException if that end passes the text length.
            val spannable = SpannableString(fullText)

            // Carica il font Bold
            val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)!!

            // Applica il grassetto all'email (posizione fissa nel messaggio)
            spannable.setSpan(
                CustomTypefaceSpan("", boldTypeface),
                22,
                email.length + 23,
                0
            )

            // Inserisci il messaggio formattato nella TextView
            info.text = spannable

            // this.confirm is the dialog's button. The unqualified confirm() below resolves to the
            // callback parameter, because a function parameter is found before members of the
            // apply receiver.
            this.confirm.text = resources.getString(R.string.confirm)
            cancel.text = resources.getString(R.string.cancel)

            // Listener per confirm
            this.confirm.setOnClickListener {
                dialog.dismiss()
                confirm()
            }

            // Listener per cancel
            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun removeCollaborator(email: String, confirm: () -> Unit) {
        // Same dialog as removeAvailableCollaborator with a different message resource, so the
        // same fixed-offset bold range applies to this message.
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
        }

        // Calcola la larghezza come percentuale dello schermo (90%)
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.9).toInt()

        // Imposta la dimensione della finestra
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // Configura icona, titolo, messaggio e bottoni
        dialogBinding.apply {
            icon.setImageResource(R.drawable.ic_google_remove)  // Icona
            title.text =
                resources.getString(R.string.confirm_remove_collaborator)  // Titolo del dialog

            // Preparazione del messaggio con testo dinamico
            val rawString =
                getString(R.string.confirm_email_remove_from_google_and_app)
            val fullText =
                String.format(rawString, email)  // Formattato con l'email al posto di %s

            val spannable = SpannableString(fullText)

            // Carica il font Bold
            val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)!!

            // Applica il grassetto all'email (posizione fissa nel messaggio)
            spannable.setSpan(
                CustomTypefaceSpan("", boldTypeface),
                22,
                email.length + 23,
                0
            )

            // Inserisci il messaggio formattato nella TextView
            info.text = spannable

            this.confirm.text = resources.getString(R.string.confirm)
            cancel.text = resources.getString(R.string.cancel)

            // Listener per confirm
            this.confirm.setOnClickListener {
                dialog.dismiss()
                confirm()
            }

            // Listener per cancel
            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Nested span that the dialogs here resolve to by name. It sets the typeface on the paint both
     * when drawing and when measuring, so the measured width matches the drawn text.
     */
    class CustomTypefaceSpan(family: String?, private val newType: Typeface) :
        TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            /**
             * Fakes only the style bits the old typeface had and the new one lacks. For example,
             * old BOLD_ITALIC with a plain new face gives fake bold plus a -0.25 skew, while a
             * bold new face leaves only the skew. A null old typeface counts as style 0, so
             * nothing is faked.
             */
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val old = paint.typeface
                val oldStyle = old?.style ?: 0
                val fake = oldStyle and tf.style.inv()
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fake and Typeface.ITALIC != 0) {
                    paint.textSkewX = -0.25f
                }
                paint.typeface = tf
            }
        }
    }

    internal fun checkAvailableCollaborators(){
        // Shows either the list or its empty message, never both.
        if(this.availableCollaborators.isEmpty()){
            binding.rvAvailableCollaborators.visibility = View.GONE
            binding.noAvailableCollaborators.visibility = View.VISIBLE
        } else {
            binding.rvAvailableCollaborators.visibility = View.VISIBLE
            binding.noAvailableCollaborators.visibility = View.GONE
        }
    }

    internal fun checkInvitedCollaborators(){
        if(this.collaborators.isEmpty()){
            binding.rvCollaborators.visibility = View.GONE
            binding.noInvitedCollaborators.visibility = View.VISIBLE
        } else {
            binding.rvCollaborators.visibility = View.VISIBLE
            binding.noInvitedCollaborators.visibility = View.GONE
        }
    }

    /**
     * With both lists empty, every header, hint, list and per-list message is hidden, and only the
     * global empty message and back button show. Otherwise the headers return, each list's own
     * check picks list or message, and the hints keep their current visibility.
     */
    internal fun checkAllCollaborators(){
        if(this.collaborators.isEmpty() && this.availableCollaborators.isEmpty()){
            binding.viewAvailable.visibility = View.GONE
            binding.available.visibility = View.GONE
            binding.availableMoreInfo.visibility = View.GONE
            binding.availableHint.visibility = View.GONE
            binding.rvAvailableCollaborators.visibility = View.GONE
            binding.noAvailableCollaborators.visibility = View.GONE
            binding.viewInvited.visibility = View.GONE
            binding.invited.visibility = View.GONE
            binding.invitedMoreInfo.visibility = View.GONE
            binding.invitedHint.visibility = View.GONE
            binding.rvCollaborators.visibility = View.GONE
            binding.noInvitedCollaborators.visibility = View.GONE
            binding.noCollaborators.visibility = View.VISIBLE
            binding.btnBack.visibility = View.VISIBLE
        } else {
            binding.viewAvailable.visibility = View.VISIBLE
            binding.available.visibility = View.VISIBLE
            binding.availableMoreInfo.visibility = View.VISIBLE
            checkAvailableCollaborators()
            binding.viewInvited.visibility = View.VISIBLE
            binding.invited.visibility = View.VISIBLE
            binding.invitedMoreInfo.visibility = View.VISIBLE
            checkInvitedCollaborators()
            binding.noCollaborators.visibility = View.GONE
            binding.btnBack.visibility = View.GONE
        }

    }
}
