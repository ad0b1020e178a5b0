package it.lornero.prontoeasy.ui.view.home.fragments

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R

@AndroidEntryPoint
class HomeFragment : Fragment() {

    /**
     * Must be assigned before updateActivity runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appAccessToken: String
    lateinit var activityType: String
    /**
     * Stays zero until assigned, and updateActivity sends whatever value it holds.
     */
    var activityId: Int = 0

    @SuppressLint("SetTextI18n")
    private fun updateActivity() {
        // Loading is flagged before any request starts, so the indicator covers all of them.
        dashboardTelephoneLoadingViewModel.loadingStatus(true)
        dashboardViewModel.dashboard(appAccessToken, activityType, activityId)
        specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
        dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
        websiteStatusCheckViewModel.checkWebsiteStatus(appAccessToken, activityType, activityId)
        // Only one telephone list is requested: the emergency one when the home buttons include
        // "telefono_emergenza", otherwise the regular one.
        if (homeButtonsViewModel.getButton("telefono_emergenza") != null) {
            telephoneEmergencyViewModel.indexEmergencyTelephone(appAccessToken, activityType, activityId)
        } else {
            telephonesViewModel.indexTelephones(appAccessToken, activityType, activityId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDashboardStatusClosed(openTimes: List<List<String>>, openMessage: String?) {
        // Orange when opening times exist, red when the list is empty.
        if (openTimes.isNotEmpty()) {
            binding.dashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_ffaa))
            binding.tempDashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_ffaa))

            var startMorning = ""
            var endMorning = ""
            var startAfternoon = ""
            var endAfternoon = ""

            if (openTimes.isNotEmpty()) {
                // Only one or two slots, each with one or two entries, are read; any other shape
                // leaves every field empty.
                when (openTimes.size) {
                    1 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                    }

                    2 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                                endMorning = ""
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                        when (openTimes[1].size) {
                            1 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = ""
                            }
                            2 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = openTimes[1][1]
                            }
                            else -> { }
                        }
                    }

                    else -> { }
                }
            }

            // All three branches produce the same text; they differ only in which fields are
            // filled.
            if (startMorning.isNotEmpty() && endMorning.isNotEmpty() && startAfternoon.isNotEmpty() && endAfternoon.isNotEmpty()) {
                // "%1s" is a minimum width of one, not a position, so the arguments fill in the
                // order given.
                binding.dashboardTimes.text = openMessage
                    ?: String.format("%1s, %2s",
                    resources.getString(R.string.close_now),
                    formatDashboardClosedTime(startMorning)
                )
                binding.tempDashboardTimes.text = openMessage
                    ?: String.format("%1s, %2s",
                    resources.getString(R.string.close_now),
                    formatDashboardClosedTime(startMorning)
                )
            } else {
                if (startMorning.isNotEmpty() && endMorning.isNotEmpty()) {
                    binding.dashboardTimes.text = openMessage
                        ?: String.format("%1s, %2s",
                        resources.getString(R.string.close_now),
                        formatDashboardClosedTime(startMorning)
                    )
                    binding.tempDashboardTimes.text = openMessage
                        ?: String.format("%1s, %2s",
                        resources.getString(R.string.close_now),
                        formatDashboardClosedTime(startMorning)
                    )
                } else {
                    // Without a first start time neither view's text is set, so the previous text
                    // stays while the color has already turned orange.
                    if (startMorning.isNotEmpty()) {
                        binding.dashboardTimes.text = openMessage
                            ?: String.format("%1s, %2s",
                            resources.getString(R.string.close_now),
                            formatDashboardClosedTime(startMorning)
                        )
                        binding.tempDashboardTimes.text = openMessage
                            ?: String.format("%1s, %2s",
                            resources.getString(R.string.close_now),
                            formatDashboardClosedTime(startMorning)
                        )
                    }
                }
            }
        } else {
            binding.dashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
            binding.tempDashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
            binding.dashboardTimes.text = openMessage
                ?: String.format("%1s",
                resources.getString(R.string.close_now)
            )
            binding.tempDashboardTimes.text = openMessage
                ?: String.format("%1s",
                resources.getString(R.string.close_now)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDashboardStatusOpen(openTimes: List<List<String>>) {
        if (openTimes.isNotEmpty()) {
            binding.dashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_40b4))
            binding.tempDashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_40b4))

            var startMorning = ""
            var endMorning = ""
            var startAfternoon = ""
            var endAfternoon = ""

            if (openTimes.isNotEmpty()) {
                when (openTimes.size) {
                    1 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                    }

                    2 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                                endMorning = ""
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                        when (openTimes[1].size) {
                            1 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = ""
                            }
                            2 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = openTimes[1][1]
                            }
                            else -> { }
                        }
                    }

                    else -> { }
                }
            }

            // Two complete slots are shown as raw strings, e.g.
            // [["09:00","12:00"],["15:00","19:00"]] gives open_now then "09:00 - 12:00, 15:00 -
            // 19:00"; only the single-slot text goes through formatDashboardTime.
            if (startMorning.isNotEmpty() && endMorning.isNotEmpty() && startAfternoon.isNotEmpty() && endAfternoon.isNotEmpty()) {
                binding.dashboardTimes.text = String.format("%1s %2s - %3s, %4s - %5s",
                    resources.getString(R.string.open_now),
                    startMorning,
                    endMorning,
                    startAfternoon,
                    endAfternoon
                )
                binding.tempDashboardTimes.text = String.format("%1s %2s - %3s, %4s - %5s",
                    resources.getString(R.string.open_now),
                    startMorning,
                    endMorning,
                    startAfternoon,
                    endAfternoon
                )
            } else {
                // A first slot without an end time sets no text, though the color is already
                // green.
                if (startMorning.isNotEmpty() && endMorning.isNotEmpty()) {
                    binding.dashboardTimes.text = String.format("%1s %2s - %3s",
                        resources.getString(R.string.open_now),
                        formatDashboardTime(startMorning),
                        formatDashboardTime(endMorning)
                    )
                    binding.tempDashboardTimes.text = String.format("%1s %2s - %3s",
                        resources.getString(R.string.open_now),
                        formatDashboardTime(startMorning),
                        formatDashboardTime(endMorning)
                    )
                }
            }
        }
    }
}
