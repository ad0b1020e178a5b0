package it.lornero.prontoeasy.ui.view.account_delete

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.ActivityAccountDeleteBinding
import it.lornero.prontoeasy.ui.view.login.LoginActivity
import it.lornero.prontoeasy.utils.BaseActivity

class AccountDeleteActivity : BaseActivity() {
    private lateinit var binding: ActivityAccountDeleteBinding

    /**
     * The lint suppression covers an orientation lock declared outside this class.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing puts content under the system bars; the insets listener below pads
        // it back.
        enableEdgeToEdge()

        // Inflate view binding
        binding = ActivityAccountDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        handleCloseEvent(binding.close)
    }

    /**
     * Navigates to login when the given view is clicked.
     */
    private fun handleCloseEvent(close: View) {
        close.setOnClickListener { navToLogin() }
    }

    /**
     * Reroutes the user to login and closes this screen.
     */
    private fun navToLogin() {
        val intent = Intent(
            this@AccountDeleteActivity,
            LoginActivity::class.java
        )
        // The enter transition is postponed before this screen is left.
        supportPostponeEnterTransition()
        startActivity(intent)
        // Remove this activity from the back stack
        finish()
        // Must run right after startActivity/finish for the custom slide animations to take
        // effect.
        overridePendingTransition(
            R.anim.slide_in,
            R.anim.slide_out
        )
    }
}
