/*
 * Shows a scrollable reference list of spoken commands, each a title in the device language paired
 * with example phrasings. When the view is created, the fragment rebuilds its list of
 * VoiceCommands entries from string resources, hands that list to a VoiceCommandsAdapter and
 * attaches it to a vertical RecyclerView. Some example phrasings come through
 * LangUtils.getEnglishString instead of the activity's own resources. When Flags.isChromeBook is
 * set, a back button appears that navigates up in the right-hand navigation container.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.adapter.VoiceCommandsAdapter
import com.ixrivik.android.databinding.VoiceCommandsFragmentBinding
import com.ixrivik.android.model.VoiceCommands
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.LangUtils
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoiceCommandsFragment : BaseFragmentResetHeaderSettings(), KoinComponent {
    private lateinit var binding: VoiceCommandsFragmentBinding
    private var voiceCommandsAdapter: VoiceCommandsAdapter? = null
    /**
     * Filled by createVoiceCommandsList before the adapter is built from it in onViewCreated, so
     * the adapter and the fragment hold the same list instance.
     */
    var listObjects: MutableList<VoiceCommands> = mutableListOf()
    val langUtils by inject<LangUtils>()
    val prefs by inject<IxrivikPreferences>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        binding = VoiceCommandsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mLayoutManager = LinearLayoutManager(activity)
        // The list must be filled before the adapter is constructed on the next line. Because
        // createVoiceCommandsList clears the list first, recreating the view does not duplicate
        // entries.
        createVoiceCommandsList()
        voiceCommandsAdapter = VoiceCommandsAdapter(listObjects)
        binding.voiceCommandsList.layoutManager = mLayoutManager
        binding.voiceCommandsList.itemAnimator = DefaultItemAnimator()
        binding.voiceCommandsList.adapter = voiceCommandsAdapter
        voiceCommandsAdapter?.notifyDataSetChanged()
        // The back button is only made visible here; on other devices it keeps whatever visibility
        // the layout gives it.
        if (Flags.isChromeBook) {
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener {
                // If the fragment is detached, activity is null and the click does nothing.
                activity?.findNavController(R.id.activity_right_fragment_container)
                    ?.navigateUp()
            }
        }
    }

    /**
     * Each entry pairs a display title with example text whose lines are separated by newlines,
     * where <user> marks the spot for a contact name. requireActivity throws IllegalStateException
     * when the fragment is not attached, so this runs from onViewCreated, where an activity is
     * present.
     */
    private fun createVoiceCommandsList() {
        listObjects.clear()
        // The first example line uses the English form of R.string.call, while the ring and dial
        // lines use the localised strings.
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.call).replaceFirstChar {
                    // Capitalises only the first character, so "call" becomes "Call", while an
                    // initial character that is already uppercase is kept as is.
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                langUtils.getEnglishString(
                    activity as Context,
                    R.string.call
                ) + " <user>\n${requireActivity().getString(R.string.ring)} <user>\n${
                    requireActivity().getString(R.string.dial)
                }<user>"
            )
        )
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.chat).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                "${requireActivity().getString(R.string.chat)} <user>\n${
                    requireActivity().getString(R.string.chat_with)
                } <user>"
            )
        )
        // The SMS title is uppercased in full rather than only its first letter, so "sms" becomes
        // "SMS".
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.sms)
                    .uppercase(Locale.getDefault()),
                "${requireActivity().getString(R.string.sms)} <user>\n${
                    requireActivity().getString(R.string.sms_to)
                } <user>"
            )
        )
        // As with Call, the first example line uses the English calendar string and the second the
        // localised calendar_of string.
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.calendar).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                "${
                    langUtils.getEnglishString(activity as Context, R.string.calendar)
                } <user>\n" + requireActivity().getString(R.string.calendar_of) + " <user>"
            )
        )
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.account).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                "${requireActivity().getString(R.string.account)} <user>\n${
                    requireActivity().getString(
                        R.string.account_of
                    )
                }< user>"
            )
        )
        // The Cancel, More and Back examples are the English string lowercased, so "Cancel" is
        // shown as "cancel".
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.cancel).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                langUtils.getEnglishString(
                    activity as Context,
                    R.string.cancel
                ).lowercase(Locale.getDefault())
            )
        )
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.more).replaceFirstChar {
                    // Titlecases with Locale.ROOT rather than the device locale, so
                    // locale-specific case mappings do not apply to this title.
                    if (it.isLowerCase()) it.titlecase(
                        Locale.ROOT
                    ) else it.toString()
                },
                langUtils.getEnglishString(
                    activity as Context,
                    R.string.more
                ).lowercase(Locale.getDefault())
            )
        )
        listObjects.add(
            VoiceCommands(
                requireActivity().getString(R.string.back).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                langUtils.getEnglishString(activity as Context, R.string.back).lowercase(
                    Locale.getDefault()
                )
            )
        )
        // The title here comes from the English string. The example shows the cardinal words one
        // to five, then the ordinals first to fifth, each separated by " / ".
        listObjects.add(
            VoiceCommands(
                langUtils.getEnglishString(
                    activity as Context,
                    R.string.select_number
                ).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
                "${requireActivity().getString(R.string.one)} / ${
                    requireActivity().getString(
                        R.string.two
                    )
                } / ${requireActivity().getString(R.string.three)} / ${
                    requireActivity().getString(R.string.four)
                } / ${requireActivity().getString(R.string.five)}\n" +
                        "${requireActivity().getString(R.string.first)} / ${
                            requireActivity().getString(
                                R.string.second
                            )
                        } / ${requireActivity().getString(R.string.third)} / ${
                            requireActivity().getString(
                                R.string.fourth
                            )
                        } / ${requireActivity().getString(R.string.fifth)}"
            )
        )
        // The title "Space" is hard-coded and not localised. The example spells a name letter by
        // letter, with the spoken word SPACE between the two names.
        listObjects.add(
            VoiceCommands(
                "Space",
                "${requireActivity().getString(R.string.space_example)}\n${
                    requireActivity().getString(
                        R.string.example
                    )
                } ${requireActivity().getString(R.string.call)} J O H N  SPACE  S M I T H"
            )
        )
    }
}
