/*
 * Maps layout resources to data-binding classes in three directions: a layout resource id plus a
 * root view to a new binding object, a root-view tag string back to a layout resource id, and a
 * small integer id to a name string. getDataBinder turns the resource id into a dense local id
 * through a static SparseIntArray, requires a tag on the view, and hands off to one of three
 * switch helpers picked from the local id in blocks of fifty. Every table is static, filled once
 * by a static initializer and only read afterwards. collectDependencies supplies one further
 * mapper.
 */
package com.ixrivik.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.databinding.ActiveCallsFragmentBindingImpl;
import com.ixrivik.android.databinding.ActiveConferencesFragmentBindingImpl;
import com.ixrivik.android.databinding.ActivityBaseBindingImpl;
import com.ixrivik.android.databinding.ActivityCallBindingImpl;
import com.ixrivik.android.databinding.ActivityInitializationBindingImpl;
import com.ixrivik.android.databinding.ActivityMainBindingImpl;
import com.ixrivik.android.databinding.ActivityMainTabletBindingImpl;
import com.ixrivik.android.databinding.AddressClickViewBindingImpl;
import com.ixrivik.android.databinding.AddressableFooterButtonBindingImpl;
import com.ixrivik.android.databinding.AddressableLoadingListCommunicationBindingImpl;
import com.ixrivik.android.databinding.AddressableOthersFragmentBindingImpl;
import com.ixrivik.android.databinding.AddressableOverviewFragmentBindingImpl;
import com.ixrivik.android.databinding.AvatarWithStatusIconMediumBindingImpl;
import com.ixrivik.android.databinding.CalendarBarBindingImpl;
import com.ixrivik.android.databinding.CallButtonBindingImpl;
import com.ixrivik.android.databinding.CallListItemBindingImpl;
import com.ixrivik.android.databinding.ColleaguesBindingImpl;
import com.ixrivik.android.databinding.CommunicationIncRecentMiddleBindingImpl;
import com.ixrivik.android.databinding.CommunicationInputBindingImpl;
import com.ixrivik.android.databinding.CompanyEmployeesBindingImpl;
import com.ixrivik.android.databinding.CustomTabBindingImpl;
import com.ixrivik.android.databinding.DetailParticipantBindingImpl;
import com.ixrivik.android.databinding.DetailPreferencesLogsBindingImpl;
import com.ixrivik.android.databinding.DialogBaseBindingImpl;
import com.ixrivik.android.databinding.DialogCallConfirmBindingImpl;
import com.ixrivik.android.databinding.DialogContentAboutBindingImpl;
import com.ixrivik.android.databinding.DialogContentBaseBindingImpl;
import com.ixrivik.android.databinding.DialogContentErrorDetailBindingImpl;
import com.ixrivik.android.databinding.DialogContentFileAttachmentBindingImpl;
import com.ixrivik.android.databinding.DialogContentListSelectTelecomAddressBindingImpl;
import com.ixrivik.android.databinding.DialogContentRunningCallBindingImpl;
import com.ixrivik.android.databinding.DialogContentSearchObjectReferenceBindingImpl;
import com.ixrivik.android.databinding.DialogCreateConferenceBindingImpl;
import com.ixrivik.android.databinding.DialogDialPhoneNumberBindingImpl;
import com.ixrivik.android.databinding.DialogDialUserBindingImpl;
import com.ixrivik.android.databinding.DialogEditTextBindingImpl;
import com.ixrivik.android.databinding.DialogEditTextWithAdditionalTextBindingImpl;
import com.ixrivik.android.databinding.DialogNoticeUserBindingImpl;
import com.ixrivik.android.databinding.DialogProvisioningErrorBindingImpl;
import com.ixrivik.android.databinding.DialogTrimCredentialsBindingImpl;
import com.ixrivik.android.databinding.DialogUnknownPersOrOrgBindingImpl;
import com.ixrivik.android.databinding.DialpadBindingImpl;
import com.ixrivik.android.databinding.EditDeliveryAddressBindingImpl;
import com.ixrivik.android.databinding.EditEmployeeBindingImpl;
import com.ixrivik.android.databinding.EditOrganisationBindingImpl;
import com.ixrivik.android.databinding.EditPersonBindingImpl;
import com.ixrivik.android.databinding.EditTelecomAddressBindingImpl;
import com.ixrivik.android.databinding.EditX1ObjectBindingImpl;
import com.ixrivik.android.databinding.EditorEmployeesBindingImpl;
import com.ixrivik.android.databinding.EmploymentBindingImpl;
import com.ixrivik.android.databinding.FavoritesFragmentBindingImpl;
import com.ixrivik.android.databinding.FragmentCalendar2BindingImpl;
import com.ixrivik.android.databinding.FragmentCalendarAppointmentRecurrenceBindingImpl;
import com.ixrivik.android.databinding.FragmentConferenceBindingImpl;
import com.ixrivik.android.databinding.FragmentManualLoginBindingImpl;
import com.ixrivik.android.databinding.FragmentProvisionCodeBindingImpl;
import com.ixrivik.android.databinding.FragmentProvisionNumberBindingImpl;
import com.ixrivik.android.databinding.FragmentStartupBindingImpl;
import com.ixrivik.android.databinding.FragmentWelcomeBindingImpl;
import com.ixrivik.android.databinding.FragmentWelcomeBindingW600dpImpl;
import com.ixrivik.android.databinding.HadContactWithBindingImpl;
import com.ixrivik.android.databinding.InboxFragmentBindingImpl;
import com.ixrivik.android.databinding.IncBusySpinnerBindingImpl;
import com.ixrivik.android.databinding.IncEditorDeliveryAddressBindingImpl;
import com.ixrivik.android.databinding.IncEditorTelecomAddressBindingImpl;
import com.ixrivik.android.databinding.IncEmailAddressesBindingImpl;
import com.ixrivik.android.databinding.IncEmployeeFunctionBindingImpl;
import com.ixrivik.android.databinding.IncFaxNumbersBindingImpl;
import com.ixrivik.android.databinding.IncOrganisationBindingImpl;
import com.ixrivik.android.databinding.IncPhoneNumbersBindingImpl;
import com.ixrivik.android.databinding.IncRecentMiddleBindingImpl;
import com.ixrivik.android.databinding.IncUrlAddressesBindingImpl;
import com.ixrivik.android.databinding.IncX1ObjectBindingImpl;
import com.ixrivik.android.databinding.ItemDayRowBindingImpl;
import com.ixrivik.android.databinding.ItemEmailAddressAndLabelBindingImpl;
import com.ixrivik.android.databinding.ItemMeMessageBindingImpl;
import com.ixrivik.android.databinding.ItemPeerBindingImpl;
import com.ixrivik.android.databinding.ItemPeerMessageBindingImpl;
import com.ixrivik.android.databinding.ItemPeerScreenBindingImpl;
import com.ixrivik.android.databinding.ItemPhoneNumberAndLabelBindingImpl;
import com.ixrivik.android.databinding.ItemRemotePeerHamburgerBindingImpl;
import com.ixrivik.android.databinding.ItemSystemMessageBindingImpl;
import com.ixrivik.android.databinding.LayoutDownloadAttachmentBindingImpl;
import com.ixrivik.android.databinding.ListItemActiveCallBindingImpl;
import com.ixrivik.android.databinding.ListItemAddressableWithAdditionalInfoBindingImpl;
import com.ixrivik.android.databinding.ListItemAddressableWithAvatarBindingImpl;
import com.ixrivik.android.databinding.ListItemAddressableWithCommunicationButtonsBindingImpl;
import com.ixrivik.android.databinding.ListItemCalendarScheduleContentBindingImpl;
import com.ixrivik.android.databinding.ListItemCalendarScheduleHeaderBindingImpl;
import com.ixrivik.android.databinding.ListItemChatAttachmentBindingImpl;
import com.ixrivik.android.databinding.ListItemChatAudioBindingImpl;
import com.ixrivik.android.databinding.ListItemChatCallLogBindingImpl;
import com.ixrivik.android.databinding.ListItemChatImageBindingImpl;
import com.ixrivik.android.databinding.ListItemChatOtherBindingImpl;
import com.ixrivik.android.databinding.ListItemChatTextBindingImpl;
import com.ixrivik.android.databinding.ListItemChatVideoBindingImpl;
import com.ixrivik.android.databinding.ListItemCommunicationDateHeaderBindingImpl;
import com.ixrivik.android.databinding.ListItemConferencesBindingImpl;
import com.ixrivik.android.databinding.ListItemDialPhoneNumberBindingImpl;
import com.ixrivik.android.databinding.ListItemDialUserBindingImpl;
import com.ixrivik.android.databinding.ListItemGlobalPropsBindingImpl;
import com.ixrivik.android.databinding.ListItemIdentitiesBindingImpl;
import com.ixrivik.android.databinding.ListItemPhonesBindingImpl;
import com.ixrivik.android.databinding.ListItemPresenceBindingImpl;
import com.ixrivik.android.databinding.ListItemRecentContactV4BindingImpl;
import com.ixrivik.android.databinding.ListItemTodoBindingImpl;
import com.ixrivik.android.databinding.ListItemIxrivikObjectReferenceBindingImpl;
import com.ixrivik.android.databinding.ListItemXorFavouritesBindingImpl;
import com.ixrivik.android.databinding.ListRecentCardsBindingImpl;
import com.ixrivik.android.databinding.ListVoiceCommandsBindingImpl;
import com.ixrivik.android.databinding.NavActionsButtonsLayoutBindingImpl;
import com.ixrivik.android.databinding.NavHeaderMainBindingImpl;
import com.ixrivik.android.databinding.NavHeaderSettingsBindingImpl;
import com.ixrivik.android.databinding.NewAddressableCreatorFragmentBindingImpl;
import com.ixrivik.android.databinding.OrganisationInfoBindingImpl;
import com.ixrivik.android.databinding.PageCalendarGridBindingImpl;
import com.ixrivik.android.databinding.PreferenceLayoutBindingImpl;
import com.ixrivik.android.databinding.PreferenceLayoutOtherSettingsBindingImpl;
import com.ixrivik.android.databinding.PresenceFragmentBindingImpl;
import com.ixrivik.android.databinding.PrivatePersonBindingImpl;
import com.ixrivik.android.databinding.ProfileFragmentBindingImpl;
import com.ixrivik.android.databinding.RegisterHardphoneFragmentBindingImpl;
import com.ixrivik.android.databinding.SearchFragmentBindingImpl;
import com.ixrivik.android.databinding.SelectItemTelecomAddressBindingImpl;
import com.ixrivik.android.databinding.SettingsFragmentBindingImpl;
import com.ixrivik.android.databinding.SpinnerIdentityBindingImpl;
import com.ixrivik.android.databinding.SpinnerTextBindingImpl;
import com.ixrivik.android.databinding.SpinnerUserStatusViewBindingImpl;
import com.ixrivik.android.databinding.TodoFragmentBindingImpl;
import com.ixrivik.android.databinding.UnknownAddressableInfoBindingImpl;
import com.ixrivik.android.databinding.ViewActiveSpeakerBindingImpl;
import com.ixrivik.android.databinding.ViewConferenceChatBindingImpl;
import com.ixrivik.android.databinding.ViewIconWithBadgeBindingImpl;
import com.ixrivik.android.databinding.ViewPeerBindingImpl;
import com.ixrivik.android.databinding.ViewPeerHamburgerBindingImpl;
import com.ixrivik.android.databinding.ViewPeerPresentationBindingImpl;
import com.ixrivik.android.databinding.ViewPeerScreenBindingImpl;
import com.ixrivik.android.databinding.VoiceCommandsFragmentBindingImpl;
import com.ixrivik.android.databinding.WallboardsFragmentBindingImpl;
import com.ixrivik.android.databinding.X1ObjectInfoBindingImpl;
import com.ixrivik.android.databinding.IxrivikMediaControllerBindingImpl;
import com.ixrivik.android.databinding.IxrivikMediaPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance answers the same way; all answers come from the static
 * tables INTERNAL_LAYOUT_ID_LOOKUP, InnerLayoutIdLookup.sKeys and InnerBrLookup.sKeys. A layout is
 * fully wired only when four places agree: its LAYOUT_ constant, its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper for its fifty-block, and its tag key in
 * InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout. Without the
 * case, the helper returns null. A view whose tag text does not match makes the helper throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 141 in the order of the constants below. The value 0 is never
   * used, because SparseIntArray.get on INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an unknown
   * resource id, and getDataBinder treats any positive result as a hit. Each value also fixes
   * which helper builds the binding: (1 - 1) / 50 = 0, so this layout is served by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVECALLSFRAGMENT = 1;

  private static final int LAYOUT_ACTIVECONFERENCESFRAGMENT = 2;

  private static final int LAYOUT_ACTIVITYBASE = 3;

  private static final int LAYOUT_ACTIVITYCALL = 4;

  private static final int LAYOUT_ACTIVITYINITIALIZATION = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMAINTABLET = 7;

  private static final int LAYOUT_ADDRESSCLICKVIEW = 8;

  private static final int LAYOUT_ADDRESSABLEFOOTERBUTTON = 9;

  private static final int LAYOUT_ADDRESSABLELOADINGLISTCOMMUNICATION = 10;

  private static final int LAYOUT_ADDRESSABLEOTHERSFRAGMENT = 11;

  private static final int LAYOUT_ADDRESSABLEOVERVIEWFRAGMENT = 12;

  private static final int LAYOUT_AVATARWITHSTATUSICONMEDIUM = 13;

  private static final int LAYOUT_CALENDARBAR = 14;

  private static final int LAYOUT_CALLBUTTON = 15;

  private static final int LAYOUT_CALLLISTITEM = 16;

  private static final int LAYOUT_COLLEAGUES = 17;

  private static final int LAYOUT_COMMUNICATIONINCRECENTMIDDLE = 18;

  private static final int LAYOUT_COMMUNICATIONINPUT = 19;

  private static final int LAYOUT_COMPANYEMPLOYEES = 20;

  private static final int LAYOUT_CUSTOMTAB = 21;

  private static final int LAYOUT_DETAILPARTICIPANT = 22;

  private static final int LAYOUT_DETAILPREFERENCESLOGS = 23;

  /**
   * Values must stay unique. Two constants with the same value always fall in the same
   * fifty-block, and so in the same helper switch, where Java rejects a repeated case label. Local
   * id 24 gives (24 - 1) / 50 = 0, so it belongs to the first helper.
   */
  private static final int LAYOUT_DIALOGBASE = 24;

  private static final int LAYOUT_DIALOGCALLCONFIRM = 25;

  private static final int LAYOUT_DIALOGCONTENTABOUT = 26;

  private static final int LAYOUT_DIALOGCONTENTBASE = 27;

  private static final int LAYOUT_DIALOGCONTENTERRORDETAIL = 28;

  private static final int LAYOUT_DIALOGCONTENTFILEATTACHMENT = 29;

  private static final int LAYOUT_DIALOGCONTENTLISTSELECTTELECOMADDRESS = 30;

  private static final int LAYOUT_DIALOGCONTENTRUNNINGCALL = 31;

  private static final int LAYOUT_DIALOGCONTENTSEARCHOBJECTREFERENCE = 32;

  private static final int LAYOUT_DIALOGCREATECONFERENCE = 33;

  private static final int LAYOUT_DIALOGDIALPHONENUMBER = 34;

  private static final int LAYOUT_DIALOGDIALUSER = 35;

  private static final int LAYOUT_DIALOGEDITTEXT = 36;

  private static final int LAYOUT_DIALOGEDITTEXTWITHADDITIONALTEXT = 37;

  private static final int LAYOUT_DIALOGNOTICEUSER = 38;

  private static final int LAYOUT_DIALOGPROVISIONINGERROR = 39;

  private static final int LAYOUT_DIALOGTRIMCREDENTIALS = 40;

  private static final int LAYOUT_DIALOGUNKNOWNPERSORORG = 41;

  private static final int LAYOUT_DIALPAD = 42;

  private static final int LAYOUT_EDITDELIVERYADDRESS = 43;

  private static final int LAYOUT_EDITEMPLOYEE = 44;

  private static final int LAYOUT_EDITORGANISATION = 45;

  private static final int LAYOUT_EDITPERSON = 46;

  private static final int LAYOUT_EDITTELECOMADDRESS = 47;

  private static final int LAYOUT_EDITX1OBJECT = 48;

  private static final int LAYOUT_EDITOREMPLOYEES = 49;

  /**
   * Closes the first block: (50 - 1) / 50 = 49 / 50 = 0 in integer division, so this id is still
   * dispatched to internalGetViewDataBinding0, whose switch ends with this case.
   */
  private static final int LAYOUT_EMPLOYMENT = 50;

  /**
   * Opens the second block: (51 - 1) / 50 = 1, so getDataBinder sends this id to
   * internalGetViewDataBinding1. If a constant moved across the 50/51 boundary and its case stayed
   * in the old helper, the new helper's switch would miss it and return null.
   */
  private static final int LAYOUT_FAVORITESFRAGMENT = 51;

  private static final int LAYOUT_FRAGMENTCALENDAR2 = 52;

  private static final int LAYOUT_FRAGMENTCALENDARAPPOINTMENTRECURRENCE = 53;

  private static final int LAYOUT_FRAGMENTCONFERENCE = 54;

  private static final int LAYOUT_FRAGMENTMANUALLOGIN = 55;

  private static final int LAYOUT_FRAGMENTPROVISIONCODE = 56;

  private static final int LAYOUT_FRAGMENTPROVISIONNUMBER = 57;

  private static final int LAYOUT_FRAGMENTSTARTUP = 58;

  /**
   * One local id serves two layout variants. Only R.layout.fragment_welcome is registered in
   * INTERNAL_LAYOUT_ID_LOOKUP, and the helper tells the default variant from the w600dp variant by
   * the view tag, not by this number.
   */
  private static final int LAYOUT_FRAGMENTWELCOME = 59;

  private static final int LAYOUT_HADCONTACTWITH = 60;

  private static final int LAYOUT_INBOXFRAGMENT = 61;

  private static final int LAYOUT_INCBUSYSPINNER = 62;

  private static final int LAYOUT_INCEDITORDELIVERYADDRESS = 63;

  private static final int LAYOUT_INCEDITORTELECOMADDRESS = 64;

  private static final int LAYOUT_INCEMAILADDRESSES = 65;

  private static final int LAYOUT_INCEMPLOYEEFUNCTION = 66;

  private static final int LAYOUT_INCFAXNUMBERS = 67;

  private static final int LAYOUT_INCORGANISATION = 68;

  private static final int LAYOUT_INCPHONENUMBERS = 69;

  private static final int LAYOUT_INCRECENTMIDDLE = 70;

  private static final int LAYOUT_INCURLADDRESSES = 71;

  private static final int LAYOUT_INCX1OBJECT = 72;

  private static final int LAYOUT_ITEMDAYROW = 73;

  private static final int LAYOUT_ITEMEMAILADDRESSANDLABEL = 74;

  private static final int LAYOUT_ITEMMEMESSAGE = 75;

  private static final int LAYOUT_ITEMPEER = 76;

  private static final int LAYOUT_ITEMPEERMESSAGE = 77;

  private static final int LAYOUT_ITEMPEERSCREEN = 78;

  private static final int LAYOUT_ITEMPHONENUMBERANDLABEL = 79;

  private static final int LAYOUT_ITEMREMOTEPEERHAMBURGER = 80;

  private static final int LAYOUT_ITEMSYSTEMMESSAGE = 81;

  private static final int LAYOUT_LAYOUTDOWNLOADATTACHMENT = 82;

  private static final int LAYOUT_LISTITEMACTIVECALL = 83;

  private static final int LAYOUT_LISTITEMADDRESSABLEWITHADDITIONALINFO = 84;

  private static final int LAYOUT_LISTITEMADDRESSABLEWITHAVATAR = 85;

  private static final int LAYOUT_LISTITEMADDRESSABLEWITHCOMMUNICATIONBUTTONS = 86;

  private static final int LAYOUT_LISTITEMCALENDARSCHEDULECONTENT = 87;

  private static final int LAYOUT_LISTITEMCALENDARSCHEDULEHEADER = 88;

  private static final int LAYOUT_LISTITEMCHATATTACHMENT = 89;

  private static final int LAYOUT_LISTITEMCHATAUDIO = 90;

  private static final int LAYOUT_LISTITEMCHATCALLLOG = 91;

  private static final int LAYOUT_LISTITEMCHATIMAGE = 92;

  private static final int LAYOUT_LISTITEMCHATOTHER = 93;

  private static final int LAYOUT_LISTITEMCHATTEXT = 94;

  private static final int LAYOUT_LISTITEMCHATVIDEO = 95;

  private static final int LAYOUT_LISTITEMCOMMUNICATIONDATEHEADER = 96;

  private static final int LAYOUT_LISTITEMCONFERENCES = 97;

  private static final int LAYOUT_LISTITEMDIALPHONENUMBER = 98;

  private static final int LAYOUT_LISTITEMDIALUSER = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 99 / 50 = 1, so it is still handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LISTITEMGLOBALPROPS = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, so it is routed to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LISTITEMIDENTITIES = 101;

  private static final int LAYOUT_LISTITEMPHONES = 102;

  private static final int LAYOUT_LISTITEMPRESENCE = 103;

  private static final int LAYOUT_LISTITEMRECENTCONTACTV4 = 104;

  private static final int LAYOUT_LISTITEMTODO = 105;

  /**
   * This constant is tied to R.layout.list_item_ixrivik_object_reference only through its put in
   * the static block and the matching case in internalGetViewDataBinding2. Those two places and
   * the value 106 must change together.
   */
  private static final int LAYOUT_LISTITEMXELIONOBJECTREFERENCE = 106;

  private static final int LAYOUT_LISTITEMXORFAVOURITES = 107;

  private static final int LAYOUT_LISTRECENTCARDS = 108;

  private static final int LAYOUT_LISTVOICECOMMANDS = 109;

  private static final int LAYOUT_NAVACTIONSBUTTONSLAYOUT = 110;

  private static final int LAYOUT_NAVHEADERMAIN = 111;

  private static final int LAYOUT_NAVHEADERSETTINGS = 112;

  private static final int LAYOUT_NEWADDRESSABLECREATORFRAGMENT = 113;

  private static final int LAYOUT_ORGANISATIONINFO = 114;

  private static final int LAYOUT_PAGECALENDARGRID = 115;

  private static final int LAYOUT_PREFERENCELAYOUT = 116;

  private static final int LAYOUT_PREFERENCELAYOUTOTHERSETTINGS = 117;

  private static final int LAYOUT_PRESENCEFRAGMENT = 118;

  private static final int LAYOUT_PRIVATEPERSON = 119;

  private static final int LAYOUT_PROFILEFRAGMENT = 120;

  private static final int LAYOUT_REGISTERHARDPHONEFRAGMENT = 121;

  private static final int LAYOUT_SEARCHFRAGMENT = 122;

  private static final int LAYOUT_SELECTITEMTELECOMADDRESS = 123;

  private static final int LAYOUT_SETTINGSFRAGMENT = 124;

  private static final int LAYOUT_SPINNERIDENTITY = 125;

  private static final int LAYOUT_SPINNERTEXT = 126;

  private static final int LAYOUT_SPINNERUSERSTATUSVIEW = 127;

  private static final int LAYOUT_TODOFRAGMENT = 128;

  private static final int LAYOUT_UNKNOWNADDRESSABLEINFO = 129;

  private static final int LAYOUT_VIEWACTIVESPEAKER = 130;

  private static final int LAYOUT_VIEWCONFERENCECHAT = 131;

  private static final int LAYOUT_VIEWICONWITHBADGE = 132;

  private static final int LAYOUT_VIEWPEER = 133;

  private static final int LAYOUT_VIEWPEERHAMBURGER = 134;

  private static final int LAYOUT_VIEWPEERPRESENTATION = 135;

  private static final int LAYOUT_VIEWPEERSCREEN = 136;

  private static final int LAYOUT_VOICECOMMANDSFRAGMENT = 137;

  private static final int LAYOUT_WALLBOARDSFRAGMENT = 138;

  private static final int LAYOUT_X1OBJECTINFO = 139;

  /**
   * Linked to R.layout.ixrivik_media_controller only through the static put and the case in
   * internalGetViewDataBinding2, which both refer to this constant by name.
   */
  private static final int LAYOUT_XELIONMEDIACONTROLLER = 140;

  /**
   * Highest local id, 141, which matches the 141 puts and the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP. (141 - 1) / 50 = 2. A new layout numbered 142 to 150 would still
   * route to helper 2. Id 151 would give (151 - 1) / 50 = 3, which has no case in getDataBinder,
   * so the call would return null.
   */
  private static final int LAYOUT_XELIONMEDIAPLAYER = 141;

  /**
   * Translates R.layout resource ids, which are arbitrary ints, into the dense local ids above.
   * SparseIntArray keeps its keys sorted and finds them by binary search. Its get returns 0 for a
   * missing key, and callers read that 0 as "not one of this mapper's layouts". It is sized for
   * 141 entries, the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(141);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder call
    // can read it. Each R.layout id appears once as a key. If two puts shared a key, the later
    // value would replace the earlier one and the earlier layout would no longer be reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_calls_fragment, LAYOUT_ACTIVECALLSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_conferences_fragment, LAYOUT_ACTIVECONFERENCESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_initialization, LAYOUT_ACTIVITYINITIALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tablet, LAYOUT_ACTIVITYMAINTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_click_view, LAYOUT_ADDRESSCLICKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addressable_footer_button, LAYOUT_ADDRESSABLEFOOTERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addressable_loading_list_communication, LAYOUT_ADDRESSABLELOADINGLISTCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addressable_others_fragment, LAYOUT_ADDRESSABLEOTHERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addressable_overview_fragment, LAYOUT_ADDRESSABLEOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_with_status_icon_medium, LAYOUT_AVATARWITHSTATUSICONMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_bar, LAYOUT_CALENDARBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_button, LAYOUT_CALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_list_item, LAYOUT_CALLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colleagues, LAYOUT_COLLEAGUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.communication_inc_recent_middle, LAYOUT_COMMUNICATIONINCRECENTMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.communication_input, LAYOUT_COMMUNICATIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_employees, LAYOUT_COMPANYEMPLOYEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab, LAYOUT_CUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_participant, LAYOUT_DETAILPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_preferences_logs, LAYOUT_DETAILPREFERENCESLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call_confirm, LAYOUT_DIALOGCALLCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_about, LAYOUT_DIALOGCONTENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_base, LAYOUT_DIALOGCONTENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_error_detail, LAYOUT_DIALOGCONTENTERRORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_file_attachment, LAYOUT_DIALOGCONTENTFILEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_list_select_telecom_address, LAYOUT_DIALOGCONTENTLISTSELECTTELECOMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_running_call, LAYOUT_DIALOGCONTENTRUNNINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content_search_object_reference, LAYOUT_DIALOGCONTENTSEARCHOBJECTREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_conference, LAYOUT_DIALOGCREATECONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_phone_number, LAYOUT_DIALOGDIALPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_user, LAYOUT_DIALOGDIALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text_with_additional_text, LAYOUT_DIALOGEDITTEXTWITHADDITIONALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice_user, LAYOUT_DIALOGNOTICEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_provisioning_error, LAYOUT_DIALOGPROVISIONINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trim_credentials, LAYOUT_DIALOGTRIMCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unknown_pers_or_org, LAYOUT_DIALOGUNKNOWNPERSORORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialpad, LAYOUT_DIALPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_delivery_address, LAYOUT_EDITDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_employee, LAYOUT_EDITEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_organisation, LAYOUT_EDITORGANISATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_person, LAYOUT_EDITPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_telecom_address, LAYOUT_EDITTELECOMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_x1_object, LAYOUT_EDITX1OBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_employees, LAYOUT_EDITOREMPLOYEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employment, LAYOUT_EMPLOYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorites_fragment, LAYOUT_FAVORITESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar2, LAYOUT_FRAGMENTCALENDAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_appointment_recurrence, LAYOUT_FRAGMENTCALENDARAPPOINTMENTRECURRENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conference, LAYOUT_FRAGMENTCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_login, LAYOUT_FRAGMENTMANUALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provision_code, LAYOUT_FRAGMENTPROVISIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provision_number, LAYOUT_FRAGMENTPROVISIONNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_startup, LAYOUT_FRAGMENTSTARTUP);
    // There is only one entry for fragment_welcome, although two layout variants exist. Both
    // variants resolve to the same R.layout id, so a second put would just overwrite this one. The
    // variant is chosen later from the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.had_contact_with, LAYOUT_HADCONTACTWITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_fragment, LAYOUT_INBOXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_busy_spinner, LAYOUT_INCBUSYSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_editor_delivery_address, LAYOUT_INCEDITORDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_editor_telecom_address, LAYOUT_INCEDITORTELECOMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_email_addresses, LAYOUT_INCEMAILADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_employee_function, LAYOUT_INCEMPLOYEEFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_fax_numbers, LAYOUT_INCFAXNUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_organisation, LAYOUT_INCORGANISATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_phone_numbers, LAYOUT_INCPHONENUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_recent_middle, LAYOUT_INCRECENTMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_url_addresses, LAYOUT_INCURLADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_x1_object, LAYOUT_INCX1OBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_row, LAYOUT_ITEMDAYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_address_and_label, LAYOUT_ITEMEMAILADDRESSANDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_message, LAYOUT_ITEMMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peer, LAYOUT_ITEMPEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peer_message, LAYOUT_ITEMPEERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peer_screen, LAYOUT_ITEMPEERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_number_and_label, LAYOUT_ITEMPHONENUMBERANDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remote_peer_hamburger, LAYOUT_ITEMREMOTEPEERHAMBURGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_message, LAYOUT_ITEMSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_attachment, LAYOUT_LAYOUTDOWNLOADATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_active_call, LAYOUT_LISTITEMACTIVECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_addressable_with_additional_info, LAYOUT_LISTITEMADDRESSABLEWITHADDITIONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_addressable_with_avatar, LAYOUT_LISTITEMADDRESSABLEWITHAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_addressable_with_communication_buttons, LAYOUT_LISTITEMADDRESSABLEWITHCOMMUNICATIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_calendar_schedule_content, LAYOUT_LISTITEMCALENDARSCHEDULECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_calendar_schedule_header, LAYOUT_LISTITEMCALENDARSCHEDULEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_attachment, LAYOUT_LISTITEMCHATATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_audio, LAYOUT_LISTITEMCHATAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_call_log, LAYOUT_LISTITEMCHATCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_image, LAYOUT_LISTITEMCHATIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_other, LAYOUT_LISTITEMCHATOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_text, LAYOUT_LISTITEMCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_video, LAYOUT_LISTITEMCHATVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_communication_date_header, LAYOUT_LISTITEMCOMMUNICATIONDATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_conferences, LAYOUT_LISTITEMCONFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dial_phone_number, LAYOUT_LISTITEMDIALPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dial_user, LAYOUT_LISTITEMDIALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_global_props, LAYOUT_LISTITEMGLOBALPROPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_identities, LAYOUT_LISTITEMIDENTITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phones, LAYOUT_LISTITEMPHONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_presence, LAYOUT_LISTITEMPRESENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recent_contact_v4, LAYOUT_LISTITEMRECENTCONTACTV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_todo, LAYOUT_LISTITEMTODO);
    // The key and value names differ here, and the pairing is what counts. The value 106 gives
    // (106 - 1) / 50 = 2, so internalGetViewDataBinding2 must hold its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ixrivik_object_reference, LAYOUT_LISTITEMXELIONOBJECTREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_xor_favourites, LAYOUT_LISTITEMXORFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_recent_cards, LAYOUT_LISTRECENTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_voice_commands, LAYOUT_LISTVOICECOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_actions_buttons_layout, LAYOUT_NAVACTIONSBUTTONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_settings, LAYOUT_NAVHEADERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_addressable_creator_fragment, LAYOUT_NEWADDRESSABLECREATORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.organisation_info, LAYOUT_ORGANISATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_calendar_grid, LAYOUT_PAGECALENDARGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_layout, LAYOUT_PREFERENCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_layout_other_settings, LAYOUT_PREFERENCELAYOUTOTHERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presence_fragment, LAYOUT_PRESENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.private_person, LAYOUT_PRIVATEPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_hardphone_fragment, LAYOUT_REGISTERHARDPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_item_telecom_address, LAYOUT_SELECTITEMTELECOMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_identity, LAYOUT_SPINNERIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_text, LAYOUT_SPINNERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_user_status_view, LAYOUT_SPINNERUSERSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_fragment, LAYOUT_TODOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unknown_addressable_info, LAYOUT_UNKNOWNADDRESSABLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_active_speaker, LAYOUT_VIEWACTIVESPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_conference_chat, LAYOUT_VIEWCONFERENCECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_icon_with_badge, LAYOUT_VIEWICONWITHBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_peer, LAYOUT_VIEWPEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_peer_hamburger, LAYOUT_VIEWPEERHAMBURGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_peer_presentation, LAYOUT_VIEWPEERPRESENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_peer_screen, LAYOUT_VIEWPEERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_commands_fragment, LAYOUT_VOICECOMMANDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallboards_fragment, LAYOUT_WALLBOARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x1_object_info, LAYOUT_X1OBJECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixrivik_media_controller, LAYOUT_XELIONMEDIACONTROLLER);
    // Last registration. After it the table holds 141 keys, each mapped to a different local id
    // from 1 to 141, so each local id is reached from one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixrivik_media_player, LAYOUT_XELIONMEDIAPLAYER);
  }

  /**
   * Builds bindings for local ids 1 to 50. Every case follows one rule: the view tag must equal,
   * character for character, the tag string recorded for that layout. When it does, a new binding
   * object is constructed from the component and view; nothing is cached, so each call returns a
   * new instance. A tag that does not match throws IllegalArgumentException naming the layout and
   * showing the received tag. An id with no case falls out of the switch and yields null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
      // localizedLayoutId is the dense local id from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout
      // id. The case labels are the LAYOUT_ constants with values 1 to 50.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVECALLSFRAGMENT: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, compares false and leads to the throw below instead of a ClassCastException.
          // A tag belonging to another layout, such as "layout/activity_base_0", also fails here,
          // because the local id has already fixed which single string is accepted.
          if ("layout/active_calls_fragment_0".equals(tag)) {
            return new ActiveCallsFragmentBindingImpl(component, view);
          }
          // Reached only when the local id selects active_calls_fragment but the tag does not
          // match. The tag is appended by string concatenation, so the message shows its toString
          // value.
          throw new IllegalArgumentException("The tag for active_calls_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVECONFERENCESFRAGMENT: {
          if ("layout/active_conferences_fragment_0".equals(tag)) {
            return new ActiveConferencesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for active_conferences_fragment is invalid. Received: " + tag);
        }
        // Local id 3, (3 - 1) / 50 = 0. Every case body ends in either a return or a throw, so no
        // case falls through into the next one, even though none uses break.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALL: {
          if ("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINITIALIZATION: {
          if ("layout/activity_initialization_0".equals(tag)) {
            return new ActivityInitializationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_initialization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTABLET: {
          if ("layout/activity_main_tablet_0".equals(tag)) {
            return new ActivityMainTabletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tablet is invalid. Received: " + tag);
        }
        // Local id 8, (8 - 1) / 50 = 0. getDataBinder has already rejected a null tag before
        // calling here, so a failed test in this case always means a non-null tag with the wrong
        // text or type.
        case  LAYOUT_ADDRESSCLICKVIEW: {
          if ("layout/address_click_view_0".equals(tag)) {
            return new AddressClickViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_click_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSABLEFOOTERBUTTON: {
          if ("layout/addressable_footer_button_0".equals(tag)) {
            return new AddressableFooterButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for addressable_footer_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSABLELOADINGLISTCOMMUNICATION: {
          if ("layout/addressable_loading_list_communication_0".equals(tag)) {
            return new AddressableLoadingListCommunicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for addressable_loading_list_communication is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSABLEOTHERSFRAGMENT: {
          if ("layout/addressable_others_fragment_0".equals(tag)) {
            return new AddressableOthersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for addressable_others_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSABLEOVERVIEWFRAGMENT: {
          if ("layout/addressable_overview_fragment_0".equals(tag)) {
            return new AddressableOverviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for addressable_overview_fragment is invalid. Received: " + tag);
        }
        // Local id 13. If a root view inflated from another layout were passed in with this
        // layout's resource id, the local id would still select this case, its tag would not equal
        // this string, and the call would end in IllegalArgumentException rather than a wrong
        // binding.
        case  LAYOUT_AVATARWITHSTATUSICONMEDIUM: {
          if ("layout/avatar_with_status_icon_medium_0".equals(tag)) {
            return new AvatarWithStatusIconMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_with_status_icon_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARBAR: {
          if ("layout/calendar_bar_0".equals(tag)) {
            return new CalendarBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLBUTTON: {
          if ("layout/call_button_0".equals(tag)) {
            return new CallButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLLISTITEM: {
          if ("layout/call_list_item_0".equals(tag)) {
            return new CallListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEAGUES: {
          if ("layout/colleagues_0".equals(tag)) {
            return new ColleaguesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colleagues is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNICATIONINCRECENTMIDDLE: {
          if ("layout/communication_inc_recent_middle_0".equals(tag)) {
            return new CommunicationIncRecentMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for communication_inc_recent_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNICATIONINPUT: {
          if ("layout/communication_input_0".equals(tag)) {
            return new CommunicationInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for communication_input is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYEMPLOYEES: {
          if ("layout/company_employees_0".equals(tag)) {
            return new CompanyEmployeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_employees is invalid. Received: " + tag);
        }
        // Local id 21, (21 - 1) / 50 = 0. The exception message quotes custom_tab, the same name
        // used in the tag, so a mismatch report points straight back to this case.
        case  LAYOUT_CUSTOMTAB: {
          if ("layout/custom_tab_0".equals(tag)) {
            return new CustomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILPARTICIPANT: {
          if ("layout/detail_participant_0".equals(tag)) {
            return new DetailParticipantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_participant is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILPREFERENCESLOGS: {
          if ("layout/detail_preferences_logs_0".equals(tag)) {
            return new DetailPreferencesLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_preferences_logs is invalid. Received: " + tag);
        }
        // Local id 24, (24 - 1) / 50 = 0. Like every other case, it has three pieces of
        // case-specific data: the accepted tag string, the binding class and the layout name in
        // the message. All three must refer to the same layout.
        case  LAYOUT_DIALOGBASE: {
          if ("layout/dialog_base_0".equals(tag)) {
            return new DialogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALLCONFIRM: {
          if ("layout/dialog_call_confirm_0".equals(tag)) {
            return new DialogCallConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_call_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTABOUT: {
          if ("layout/dialog_content_about_0".equals(tag)) {
            return new DialogContentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_about is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTBASE: {
          if ("layout/dialog_content_base_0".equals(tag)) {
            return new DialogContentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTERRORDETAIL: {
          if ("layout/dialog_content_error_detail_0".equals(tag)) {
            return new DialogContentErrorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_error_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTFILEATTACHMENT: {
          if ("layout/dialog_content_file_attachment_0".equals(tag)) {
            return new DialogContentFileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_file_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTLISTSELECTTELECOMADDRESS: {
          if ("layout/dialog_content_list_select_telecom_address_0".equals(tag)) {
            return new DialogContentListSelectTelecomAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_list_select_telecom_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTRUNNINGCALL: {
          if ("layout/dialog_content_running_call_0".equals(tag)) {
            return new DialogContentRunningCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_running_call is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTENTSEARCHOBJECTREFERENCE: {
          if ("layout/dialog_content_search_object_reference_0".equals(tag)) {
            return new DialogContentSearchObjectReferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_content_search_object_reference is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATECONFERENCE: {
          if ("layout/dialog_create_conference_0".equals(tag)) {
            return new DialogCreateConferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIALPHONENUMBER: {
          if ("layout/dialog_dial_phone_number_0".equals(tag)) {
            return new DialogDialPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dial_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIALUSER: {
          if ("layout/dialog_dial_user_0".equals(tag)) {
            return new DialogDialUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dial_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXT: {
          if ("layout/dialog_edit_text_0".equals(tag)) {
            return new DialogEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXTWITHADDITIONALTEXT: {
          if ("layout/dialog_edit_text_with_additional_text_0".equals(tag)) {
            return new DialogEditTextWithAdditionalTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text_with_additional_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTICEUSER: {
          if ("layout/dialog_notice_user_0".equals(tag)) {
            return new DialogNoticeUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROVISIONINGERROR: {
          if ("layout/dialog_provisioning_error_0".equals(tag)) {
            return new DialogProvisioningErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_provisioning_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRIMCREDENTIALS: {
          if ("layout/dialog_trim_credentials_0".equals(tag)) {
            return new DialogTrimCredentialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trim_credentials is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNKNOWNPERSORORG: {
          if ("layout/dialog_unknown_pers_or_org_0".equals(tag)) {
            return new DialogUnknownPersOrOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unknown_pers_or_org is invalid. Received: " + tag);
        }
        // Local id 42. The tag "layout/dialpad_0" is also the key that InnerLayoutIdLookup maps
        // back to R.layout.dialpad, so getLayoutId and this case work from the same string.
        case  LAYOUT_DIALPAD: {
          if ("layout/dialpad_0".equals(tag)) {
            return new DialpadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialpad is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITDELIVERYADDRESS: {
          if ("layout/edit_delivery_address_0".equals(tag)) {
            return new EditDeliveryAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITEMPLOYEE: {
          if ("layout/edit_employee_0".equals(tag)) {
            return new EditEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORGANISATION: {
          if ("layout/edit_organisation_0".equals(tag)) {
            return new EditOrganisationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_organisation is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPERSON: {
          if ("layout/edit_person_0".equals(tag)) {
            return new EditPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_person is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTELECOMADDRESS: {
          if ("layout/edit_telecom_address_0".equals(tag)) {
            return new EditTelecomAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_telecom_address is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITX1OBJECT: {
          if ("layout/edit_x1_object_0".equals(tag)) {
            return new EditX1ObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_x1_object is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITOREMPLOYEES: {
          if ("layout/editor_employees_0".equals(tag)) {
            return new EditorEmployeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_employees is invalid. Received: " + tag);
        }
        // Last case of the first helper, local id 50. Any higher id passed to this method matches
        // no case and gets null.
        case  LAYOUT_EMPLOYMENT: {
          if ("layout/employment_0".equals(tag)) {
            return new EmploymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employment is invalid. Received: " + tag);
        }
      }
    // Reached when localizedLayoutId is not between 1 and 50. getDataBinder never passes such an
    // id here, because it routes by (id - 1) / 50.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100 under the same exact-tag rule as
   * internalGetViewDataBinding0. It holds the only layout that accepts more than one tag:
   * fragment_welcome has a default variant and a w600dp variant, each with its own binding class.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
      // The case labels here are the LAYOUT_ constants valued 51 to 100, which matches number == 1
      // in getDataBinder.
      switch(localizedLayoutId) {
        // Local id 51 gives (51 - 1) / 50 = 1, which is why this first case sits in this helper
        // and not in internalGetViewDataBinding0.
        case  LAYOUT_FAVORITESFRAGMENT: {
          if ("layout/favorites_fragment_0".equals(tag)) {
            return new FavoritesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorites_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR2: {
          if ("layout/fragment_calendar2_0".equals(tag)) {
            return new FragmentCalendar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARAPPOINTMENTRECURRENCE: {
          if ("layout/fragment_calendar_appointment_recurrence_0".equals(tag)) {
            return new FragmentCalendarAppointmentRecurrenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_appointment_recurrence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFERENCE: {
          if ("layout/fragment_conference_0".equals(tag)) {
            return new FragmentConferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALLOGIN: {
          if ("layout/fragment_manual_login_0".equals(tag)) {
            return new FragmentManualLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVISIONCODE: {
          if ("layout/fragment_provision_code_0".equals(tag)) {
            return new FragmentProvisionCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provision_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVISIONNUMBER: {
          if ("layout/fragment_provision_number_0".equals(tag)) {
            return new FragmentProvisionNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provision_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTUP: {
          if ("layout/fragment_startup_0".equals(tag)) {
            return new FragmentStartupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_startup is invalid. Received: " + tag);
        }
        // Local id 59. Two tags are accepted, and each selects a different class: the plain layout
        // tag builds FragmentWelcomeBindingImpl, and the layout-w600dp tag builds
        // FragmentWelcomeBindingW600dpImpl. Both arrive with the same R.layout.fragment_welcome
        // id, so the tag is the only thing that tells them apart.
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          // Checked only after the default tag has failed. The two strings differ in their
          // directory prefix, so at most one of the two tests can be true for a given tag.
          if ("layout-w600dp/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingW600dpImpl(component, view);
          }
          // Thrown when the tag matches neither variant, for example a tag with some other
          // directory prefix. The message names only fragment_welcome, not the variants that were
          // tried.
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_HADCONTACTWITH: {
          if ("layout/had_contact_with_0".equals(tag)) {
            return new HadContactWithBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for had_contact_with is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXFRAGMENT: {
          if ("layout/inbox_fragment_0".equals(tag)) {
            return new InboxFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inbox_fragment is invalid. Received: " + tag);
        }
        // Local id 62, (62 - 1) / 50 = 1. The binding is built only after the tag test passes, so
        // no binding object is created on the throwing path.
        case  LAYOUT_INCBUSYSPINNER: {
          if ("layout/inc_busy_spinner_0".equals(tag)) {
            return new IncBusySpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_busy_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_INCEDITORDELIVERYADDRESS: {
          if ("layout/inc_editor_delivery_address_0".equals(tag)) {
            return new IncEditorDeliveryAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_editor_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_INCEDITORTELECOMADDRESS: {
          if ("layout/inc_editor_telecom_address_0".equals(tag)) {
            return new IncEditorTelecomAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_editor_telecom_address is invalid. Received: " + tag);
        }
        case  LAYOUT_INCEMAILADDRESSES: {
          if ("layout/inc_email_addresses_0".equals(tag)) {
            return new IncEmailAddressesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_email_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_INCEMPLOYEEFUNCTION: {
          if ("layout/inc_employee_function_0".equals(tag)) {
            return new IncEmployeeFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_employee_function is invalid. Received: " + tag);
        }
        case  LAYOUT_INCFAXNUMBERS: {
          if ("layout/inc_fax_numbers_0".equals(tag)) {
            return new IncFaxNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_fax_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_INCORGANISATION: {
          if ("layout/inc_organisation_0".equals(tag)) {
            return new IncOrganisationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_organisation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCPHONENUMBERS: {
          if ("layout/inc_phone_numbers_0".equals(tag)) {
            return new IncPhoneNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_phone_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_INCRECENTMIDDLE: {
          if ("layout/inc_recent_middle_0".equals(tag)) {
            return new IncRecentMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_recent_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_INCURLADDRESSES: {
          if ("layout/inc_url_addresses_0".equals(tag)) {
            return new IncUrlAddressesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_url_addresses is invalid. Received: " + tag);
        }
        // Local id 72, (72 - 1) / 50 = 1. The tag, the binding class and the message all use the
        // x1_object spelling, matching the R.layout.inc_x1_object key registered for this id.
        case  LAYOUT_INCX1OBJECT: {
          if ("layout/inc_x1_object_0".equals(tag)) {
            return new IncX1ObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_x1_object is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAYROW: {
          if ("layout/item_day_row_0".equals(tag)) {
            return new ItemDayRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMAILADDRESSANDLABEL: {
          if ("layout/item_email_address_and_label_0".equals(tag)) {
            return new ItemEmailAddressAndLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_email_address_and_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMESSAGE: {
          if ("layout/item_me_message_0".equals(tag)) {
            return new ItemMeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPEER: {
          if ("layout/item_peer_0".equals(tag)) {
            return new ItemPeerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_peer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPEERMESSAGE: {
          if ("layout/item_peer_message_0".equals(tag)) {
            return new ItemPeerMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_peer_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPEERSCREEN: {
          if ("layout/item_peer_screen_0".equals(tag)) {
            return new ItemPeerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_peer_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHONENUMBERANDLABEL: {
          if ("layout/item_phone_number_and_label_0".equals(tag)) {
            return new ItemPhoneNumberAndLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_number_and_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMOTEPEERHAMBURGER: {
          if ("layout/item_remote_peer_hamburger_0".equals(tag)) {
            return new ItemRemotePeerHamburgerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remote_peer_hamburger is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMESSAGE: {
          if ("layout/item_system_message_0".equals(tag)) {
            return new ItemSystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOWNLOADATTACHMENT: {
          if ("layout/layout_download_attachment_0".equals(tag)) {
            return new LayoutDownloadAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_download_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACTIVECALL: {
          if ("layout/list_item_active_call_0".equals(tag)) {
            return new ListItemActiveCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_active_call is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDRESSABLEWITHADDITIONALINFO: {
          if ("layout/list_item_addressable_with_additional_info_0".equals(tag)) {
            return new ListItemAddressableWithAdditionalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_addressable_with_additional_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDRESSABLEWITHAVATAR: {
          if ("layout/list_item_addressable_with_avatar_0".equals(tag)) {
            return new ListItemAddressableWithAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_addressable_with_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDRESSABLEWITHCOMMUNICATIONBUTTONS: {
          if ("layout/list_item_addressable_with_communication_buttons_0".equals(tag)) {
            return new ListItemAddressableWithCommunicationButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_addressable_with_communication_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCALENDARSCHEDULECONTENT: {
          if ("layout/list_item_calendar_schedule_content_0".equals(tag)) {
            return new ListItemCalendarScheduleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_calendar_schedule_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCALENDARSCHEDULEHEADER: {
          if ("layout/list_item_calendar_schedule_header_0".equals(tag)) {
            return new ListItemCalendarScheduleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_calendar_schedule_header is invalid. Received: " + tag);
        }
        // Local id 89, (89 - 1) / 50 = 1. This case covers one of the seven list_item_chat_
        // layouts, local ids 89 to 95. Each has its own binding class and tag, and one is never
        // accepted in place of another.
        case  LAYOUT_LISTITEMCHATATTACHMENT: {
          if ("layout/list_item_chat_attachment_0".equals(tag)) {
            return new ListItemChatAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATAUDIO: {
          if ("layout/list_item_chat_audio_0".equals(tag)) {
            return new ListItemChatAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATCALLLOG: {
          if ("layout/list_item_chat_call_log_0".equals(tag)) {
            return new ListItemChatCallLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_call_log is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATIMAGE: {
          if ("layout/list_item_chat_image_0".equals(tag)) {
            return new ListItemChatImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATOTHER: {
          if ("layout/list_item_chat_other_0".equals(tag)) {
            return new ListItemChatOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_other is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATTEXT: {
          if ("layout/list_item_chat_text_0".equals(tag)) {
            return new ListItemChatTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATVIDEO: {
          if ("layout/list_item_chat_video_0".equals(tag)) {
            return new ListItemChatVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMUNICATIONDATEHEADER: {
          if ("layout/list_item_communication_date_header_0".equals(tag)) {
            return new ListItemCommunicationDateHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_communication_date_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONFERENCES: {
          if ("layout/list_item_conferences_0".equals(tag)) {
            return new ListItemConferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_conferences is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDIALPHONENUMBER: {
          if ("layout/list_item_dial_phone_number_0".equals(tag)) {
            return new ListItemDialPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dial_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDIALUSER: {
          if ("layout/list_item_dial_user_0".equals(tag)) {
            return new ListItemDialUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dial_user is invalid. Received: " + tag);
        }
        // Local id 100, the last of this block; (100 - 1) / 50 = 1.
        case  LAYOUT_LISTITEMGLOBALPROPS: {
          if ("layout/list_item_global_props_0".equals(tag)) {
            return new ListItemGlobalPropsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_global_props is invalid. Received: " + tag);
        }
      }
    // Returned when the local id lies outside 51 to 100. getDataBinder does not route such ids
    // here.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 141 with the same exact-tag rule as the other helpers.
   * With 41 cases it has the shortest switch, and new layouts numbered up to 150 would also belong
   * here.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // Local id 101: (101 - 1) / 50 = 2, the first id routed to this helper.
        case  LAYOUT_LISTITEMIDENTITIES: {
          if ("layout/list_item_identities_0".equals(tag)) {
            return new ListItemIdentitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_identities is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPHONES: {
          if ("layout/list_item_phones_0".equals(tag)) {
            return new ListItemPhonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_phones is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRESENCE: {
          if ("layout/list_item_presence_0".equals(tag)) {
            return new ListItemPresenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_presence is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECENTCONTACTV4: {
          if ("layout/list_item_recent_contact_v4_0".equals(tag)) {
            return new ListItemRecentContactV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recent_contact_v4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTODO: {
          if ("layout/list_item_todo_0".equals(tag)) {
            return new ListItemTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_todo is invalid. Received: " + tag);
        }
        // Matched by the constant LAYOUT_LISTITEMXELIONOBJECTREFERENCE, while the tag, the binding
        // class and the message all use list_item_ixrivik_object_reference. The value 106 is what
        // links this case to the put in the static block.
        case  LAYOUT_LISTITEMXELIONOBJECTREFERENCE: {
          if ("layout/list_item_ixrivik_object_reference_0".equals(tag)) {
            return new ListItemIxrivikObjectReferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ixrivik_object_reference is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMXORFAVOURITES: {
          if ("layout/list_item_xor_favourites_0".equals(tag)) {
            return new ListItemXorFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_xor_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTRECENTCARDS: {
          if ("layout/list_recent_cards_0".equals(tag)) {
            return new ListRecentCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_recent_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTVOICECOMMANDS: {
          if ("layout/list_voice_commands_0".equals(tag)) {
            return new ListVoiceCommandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_voice_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVACTIONSBUTTONSLAYOUT: {
          if ("layout/nav_actions_buttons_layout_0".equals(tag)) {
            return new NavActionsButtonsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_actions_buttons_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERSETTINGS: {
          if ("layout/nav_header_settings_0".equals(tag)) {
            return new NavHeaderSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWADDRESSABLECREATORFRAGMENT: {
          if ("layout/new_addressable_creator_fragment_0".equals(tag)) {
            return new NewAddressableCreatorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_addressable_creator_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ORGANISATIONINFO: {
          if ("layout/organisation_info_0".equals(tag)) {
            return new OrganisationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for organisation_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGECALENDARGRID: {
          if ("layout/page_calendar_grid_0".equals(tag)) {
            return new PageCalendarGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_calendar_grid is invalid. Received: " + tag);
        }
        // Local id 116, (116 - 1) / 50 = 2. Only the tag "layout/preference_layout_0" is accepted.
        // Any other text, including the tag of preference_layout_other_settings, throws here.
        case  LAYOUT_PREFERENCELAYOUT: {
          if ("layout/preference_layout_0".equals(tag)) {
            return new PreferenceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCELAYOUTOTHERSETTINGS: {
          if ("layout/preference_layout_other_settings_0".equals(tag)) {
            return new PreferenceLayoutOtherSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_layout_other_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESENCEFRAGMENT: {
          if ("layout/presence_fragment_0".equals(tag)) {
            return new PresenceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for presence_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVATEPERSON: {
          if ("layout/private_person_0".equals(tag)) {
            return new PrivatePersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for private_person is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERHARDPHONEFRAGMENT: {
          if ("layout/register_hardphone_fragment_0".equals(tag)) {
            return new RegisterHardphoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_hardphone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENT: {
          if ("layout/search_fragment_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTITEMTELECOMADDRESS: {
          if ("layout/select_item_telecom_address_0".equals(tag)) {
            return new SelectItemTelecomAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_item_telecom_address is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERIDENTITY: {
          if ("layout/spinner_identity_0".equals(tag)) {
            return new SpinnerIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERTEXT: {
          if ("layout/spinner_text_0".equals(tag)) {
            return new SpinnerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERUSERSTATUSVIEW: {
          if ("layout/spinner_user_status_view_0".equals(tag)) {
            return new SpinnerUserStatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_user_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOFRAGMENT: {
          if ("layout/todo_fragment_0".equals(tag)) {
            return new TodoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UNKNOWNADDRESSABLEINFO: {
          if ("layout/unknown_addressable_info_0".equals(tag)) {
            return new UnknownAddressableInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unknown_addressable_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIVESPEAKER: {
          if ("layout/view_active_speaker_0".equals(tag)) {
            return new ViewActiveSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_active_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONFERENCECHAT: {
          if ("layout/view_conference_chat_0".equals(tag)) {
            return new ViewConferenceChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_conference_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWICONWITHBADGE: {
          if ("layout/view_icon_with_badge_0".equals(tag)) {
            return new ViewIconWithBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_icon_with_badge is invalid. Received: " + tag);
        }
        // Local id 133, (133 - 1) / 50 = 2. This case handles view_peer; the view_peer_hamburger,
        // view_peer_presentation and view_peer_screen variants have their own ids, 134 to 136, and
        // their own cases.
        case  LAYOUT_VIEWPEER: {
          if ("layout/view_peer_0".equals(tag)) {
            return new ViewPeerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_peer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPEERHAMBURGER: {
          if ("layout/view_peer_hamburger_0".equals(tag)) {
            return new ViewPeerHamburgerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_peer_hamburger is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPEERPRESENTATION: {
          if ("layout/view_peer_presentation_0".equals(tag)) {
            return new ViewPeerPresentationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_peer_presentation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPEERSCREEN: {
          if ("layout/view_peer_screen_0".equals(tag)) {
            return new ViewPeerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_peer_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICECOMMANDSFRAGMENT: {
          if ("layout/voice_commands_fragment_0".equals(tag)) {
            return new VoiceCommandsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_commands_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLBOARDSFRAGMENT: {
          if ("layout/wallboards_fragment_0".equals(tag)) {
            return new WallboardsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallboards_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_X1OBJECTINFO: {
          if ("layout/x1_object_info_0".equals(tag)) {
            return new X1ObjectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x1_object_info is invalid. Received: " + tag);
        }
        // Local id 140, (140 - 1) / 50 = 2. As with the object-reference case, the constant name
        // and the tag name differ, and only the value links this case to
        // R.layout.ixrivik_media_controller.
        case  LAYOUT_XELIONMEDIACONTROLLER: {
          if ("layout/ixrivik_media_controller_0".equals(tag)) {
            return new IxrivikMediaControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ixrivik_media_controller is invalid. Received: " + tag);
        }
        // Local id 141, the highest; (141 - 1) / 50 = 2. It is linked to
        // R.layout.ixrivik_media_player through the value of LAYOUT_XELIONMEDIAPLAYER.
        case  LAYOUT_XELIONMEDIAPLAYER: {
          if ("layout/ixrivik_media_player_0".equals(tag)) {
            return new IxrivikMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ixrivik_media_player is invalid. Received: " + tag);
        }
      }
    // Reached for any local id outside 101 to 141.
    return null;
  }

  /**
   * Entry point for a single root view. It resolves layoutId through INTERNAL_LAYOUT_ID_LOOKUP,
   * requires a non-null tag, and then picks a helper by fifty-id block. It returns null when the
   * layout is not registered here. It throws when the layout is registered but the view has no tag
   * or a tag whose text does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not registered here yields 0, because SparseIntArray.get returns 0 for
    // missing keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real local ids, since the constants start at 1. A result of 0 skips
    // all further work and falls through to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of layouts
      // outside this table may have no tag at all without raising an error.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag is treated as an error, not a miss. This
      // throws a plain RuntimeException, distinct from the IllegalArgumentException the helpers
      // throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids 1-50, 51-100 and 101-141 are handled by separate helper methods
      int number = (localizedLayoutId - 1) / 50;
      // Integer division puts each local id in a bucket: 1 gives 0 / 50 = 0, 50 gives 49 / 50 = 0,
      // 51 gives 50 / 50 = 1, 100 gives 1, 101 gives 2, and 141 gives 140 / 50 = 2. Any number
      // other than 0, 1 or 2 has no case and ends at return null.
      switch(number) {
        case 0: {
          // The component, view, local id and tag are passed on unchanged, and the helper's
          // result, a binding or null, is returned as is.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Bucket 1 covers local ids 51 to 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Bucket 2 covers local ids 101 to 141.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when number falls outside 0 to
    // 2.
    return null;
  }

  /**
   * Overload that takes several root views. A null or empty array returns null at once. For a
   * registered layout it only checks that the first view has a tag and then also returns null. No
   * path in this method constructs a binding, so its result is always null unless it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below. Without this check, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-absent lookup as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A registered layout with an untagged first view throws, as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that does not throw, whether or not the layout is registered.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id through InnerLayoutIdLookup. It returns 0
   * for a null tag or for a tag not in the table, so callers must treat 0 as "unknown". Both
   * fragment_welcome tags map to the same R.layout.fragment_welcome.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class is not even
    // initialised on this path.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initialises that nested class and fills its map.
    // The lookup is exact and case-sensitive, so "layout/Dialpad_0" would miss where
    // "layout/dialpad_0" hits.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed on return. The null check stops a missing key from causing a
    // NullPointerException during unboxing and returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small integer id into the name stored in InnerBrLookup; for example, 1 gives
   * "addressable" and 13 gives "props". Ids outside 0 to 13 give null, because SparseArray.get
   * returns null for missing keys. Unlike getLayoutId, this method has no fallback value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first use initialises InnerBrLookup and fills its table with 14 names.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult alongside this one. A new base-adapters mapper object and a
   * new modifiable ArrayList are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's
    // name and would otherwise refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a static nested class, it is
   * initialised only when sKeys is first read, so the table is not built until a name is
   * requested.
   */
  private static class InnerBrLookup {
    /**
     * Fourteen entries, ids 0 to 13, and the names are in ascending character-code order from
     * "_all" to "props"; the capacity hint matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is "_all". It is an ordinary entry, so convertBrIdToString(0) returns that string
      // rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "addressable");
      sKeys.put(2, "avatarSource");
      sKeys.put(3, "capPrefs");
      sKeys.put(4, "capabilityPrefs");
      sKeys.put(5, "confProps");
      sKeys.put(6, "controlProps");
      sKeys.put(7, "dialpadProps");
      sKeys.put(8, "favProps");
      sKeys.put(9, "meProps");
      sKeys.put(10, "metadata");
      sKeys.put(11, "navProps");
      sKeys.put(12, "peerProps");
      // Highest id, 13. Adding a name means extending this run of keys. An id put twice would keep
      // only the last name.
      sKeys.put(13, "props");
    }
  }

  /**
   * Holds the tag-to-layout-id map for getLayoutId and, like InnerBrLookup, is initialised on the
   * first read of sKeys. Its keys are the tag strings the switch helpers accept, so both must be
   * edited together when a layout is added, renamed or given a new variant.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 142 entries: one for each of the 141 layouts, plus the extra layout-w600dp tag for
     * fragment_welcome.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(142);

    static {
      // Values are R.layout ids, the same ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. So
      // getLayoutId followed by getDataBinder reaches the helper case whose tag test accepts this
      // same string.
      sKeys.put("layout/active_calls_fragment_0", com.ixrivik.android.R.layout.active_calls_fragment);
      sKeys.put("layout/active_conferences_fragment_0", com.ixrivik.android.R.layout.active_conferences_fragment);
      sKeys.put("layout/activity_base_0", com.ixrivik.android.R.layout.activity_base);
      sKeys.put("layout/activity_call_0", com.ixrivik.android.R.layout.activity_call);
      sKeys.put("layout/activity_initialization_0", com.ixrivik.android.R.layout.activity_initialization);
      sKeys.put("layout/activity_main_0", com.ixrivik.android.R.layout.activity_main);
      sKeys.put("layout/activity_main_tablet_0", com.ixrivik.android.R.layout.activity_main_tablet);
      sKeys.put("layout/address_click_view_0", com.ixrivik.android.R.layout.address_click_view);
      sKeys.put("layout/addressable_footer_button_0", com.ixrivik.android.R.layout.addressable_footer_button);
      sKeys.put("layout/addressable_loading_list_communication_0", com.ixrivik.android.R.layout.addressable_loading_list_communication);
      sKeys.put("layout/addressable_others_fragment_0", com.ixrivik.android.R.layout.addressable_others_fragment);
      sKeys.put("layout/addressable_overview_fragment_0", com.ixrivik.android.R.layout.addressable_overview_fragment);
      sKeys.put("layout/avatar_with_status_icon_medium_0", com.ixrivik.android.R.layout.avatar_with_status_icon_medium);
      sKeys.put("layout/calendar_bar_0", com.ixrivik.android.R.layout.calendar_bar);
      sKeys.put("layout/call_button_0", com.ixrivik.android.R.layout.call_button);
      sKeys.put("layout/call_list_item_0", com.ixrivik.android.R.layout.call_list_item);
      sKeys.put("layout/colleagues_0", com.ixrivik.android.R.layout.colleagues);
      sKeys.put("layout/communication_inc_recent_middle_0", com.ixrivik.android.R.layout.communication_inc_recent_middle);
      sKeys.put("layout/communication_input_0", com.ixrivik.android.R.layout.communication_input);
      sKeys.put("layout/company_employees_0", com.ixrivik.android.R.layout.company_employees);
      sKeys.put("layout/custom_tab_0", com.ixrivik.android.R.layout.custom_tab);
      sKeys.put("layout/detail_participant_0", com.ixrivik.android.R.layout.detail_participant);
      sKeys.put("layout/detail_preferences_logs_0", com.ixrivik.android.R.layout.detail_preferences_logs);
      sKeys.put("layout/dialog_base_0", com.ixrivik.android.R.layout.dialog_base);
      sKeys.put("layout/dialog_call_confirm_0", com.ixrivik.android.R.layout.dialog_call_confirm);
      sKeys.put("layout/dialog_content_about_0", com.ixrivik.android.R.layout.dialog_content_about);
      sKeys.put("layout/dialog_content_base_0", com.ixrivik.android.R.layout.dialog_content_base);
      sKeys.put("layout/dialog_content_error_detail_0", com.ixrivik.android.R.layout.dialog_content_error_detail);
      sKeys.put("layout/dialog_content_file_attachment_0", com.ixrivik.android.R.layout.dialog_content_file_attachment);
      sKeys.put("layout/dialog_content_list_select_telecom_address_0", com.ixrivik.android.R.layout.dialog_content_list_select_telecom_address);
      sKeys.put("layout/dialog_content_running_call_0", com.ixrivik.android.R.layout.dialog_content_running_call);
      sKeys.put("layout/dialog_content_search_object_reference_0", com.ixrivik.android.R.layout.dialog_content_search_object_reference);
      sKeys.put("layout/dialog_create_conference_0", com.ixrivik.android.R.layout.dialog_create_conference);
      sKeys.put("layout/dialog_dial_phone_number_0", com.ixrivik.android.R.layout.dialog_dial_phone_number);
      sKeys.put("layout/dialog_dial_user_0", com.ixrivik.android.R.layout.dialog_dial_user);
      sKeys.put("layout/dialog_edit_text_0", com.ixrivik.android.R.layout.dialog_edit_text);
      sKeys.put("layout/dialog_edit_text_with_additional_text_0", com.ixrivik.android.R.layout.dialog_edit_text_with_additional_text);
      sKeys.put("layout/dialog_notice_user_0", com.ixrivik.android.R.layout.dialog_notice_user);
      sKeys.put("layout/dialog_provisioning_error_0", com.ixrivik.android.R.layout.dialog_provisioning_error);
      sKeys.put("layout/dialog_trim_credentials_0", com.ixrivik.android.R.layout.dialog_trim_credentials);
      sKeys.put("layout/dialog_unknown_pers_or_org_0", com.ixrivik.android.R.layout.dialog_unknown_pers_or_org);
      sKeys.put("layout/dialpad_0", com.ixrivik.android.R.layout.dialpad);
      sKeys.put("layout/edit_delivery_address_0", com.ixrivik.android.R.layout.edit_delivery_address);
      sKeys.put("layout/edit_employee_0", com.ixrivik.android.R.layout.edit_employee);
      sKeys.put("layout/edit_organisation_0", com.ixrivik.android.R.layout.edit_organisation);
      sKeys.put("layout/edit_person_0", com.ixrivik.android.R.layout.edit_person);
      sKeys.put("layout/edit_telecom_address_0", com.ixrivik.android.R.layout.edit_telecom_address);
      sKeys.put("layout/edit_x1_object_0", com.ixrivik.android.R.layout.edit_x1_object);
      sKeys.put("layout/editor_employees_0", com.ixrivik.android.R.layout.editor_employees);
      sKeys.put("layout/employment_0", com.ixrivik.android.R.layout.employment);
      sKeys.put("layout/favorites_fragment_0", com.ixrivik.android.R.layout.favorites_fragment);
      sKeys.put("layout/fragment_calendar2_0", com.ixrivik.android.R.layout.fragment_calendar2);
      sKeys.put("layout/fragment_calendar_appointment_recurrence_0", com.ixrivik.android.R.layout.fragment_calendar_appointment_recurrence);
      sKeys.put("layout/fragment_conference_0", com.ixrivik.android.R.layout.fragment_conference);
      sKeys.put("layout/fragment_manual_login_0", com.ixrivik.android.R.layout.fragment_manual_login);
      sKeys.put("layout/fragment_provision_code_0", com.ixrivik.android.R.layout.fragment_provision_code);
      sKeys.put("layout/fragment_provision_number_0", com.ixrivik.android.R.layout.fragment_provision_number);
      sKeys.put("layout/fragment_startup_0", com.ixrivik.android.R.layout.fragment_startup);
      // Default fragment_welcome tag. In getDataBinder it selects FragmentWelcomeBindingImpl.
      sKeys.put("layout/fragment_welcome_0", com.ixrivik.android.R.layout.fragment_welcome);
      // Two keys, one value: the default tag and the layout-w600dp tag both resolve to
      // R.layout.fragment_welcome. In the other direction, getDataBinder uses the tag again to
      // choose between the two binding classes.
      sKeys.put("layout-w600dp/fragment_welcome_0", com.ixrivik.android.R.layout.fragment_welcome);
      sKeys.put("layout/had_contact_with_0", com.ixrivik.android.R.layout.had_contact_with);
      sKeys.put("layout/inbox_fragment_0", com.ixrivik.android.R.layout.inbox_fragment);
      sKeys.put("layout/inc_busy_spinner_0", com.ixrivik.android.R.layout.inc_busy_spinner);
      sKeys.put("layout/inc_editor_delivery_address_0", com.ixrivik.android.R.layout.inc_editor_delivery_address);
      sKeys.put("layout/inc_editor_telecom_address_0", com.ixrivik.android.R.layout.inc_editor_telecom_address);
      sKeys.put("layout/inc_email_addresses_0", com.ixrivik.android.R.layout.inc_email_addresses);
      sKeys.put("layout/inc_employee_function_0", com.ixrivik.android.R.layout.inc_employee_function);
      sKeys.put("layout/inc_fax_numbers_0", com.ixrivik.android.R.layout.inc_fax_numbers);
      sKeys.put("layout/inc_organisation_0", com.ixrivik.android.R.layout.inc_organisation);
      sKeys.put("layout/inc_phone_numbers_0", com.ixrivik.android.R.layout.inc_phone_numbers);
      sKeys.put("layout/inc_recent_middle_0", com.ixrivik.android.R.layout.inc_recent_middle);
      sKeys.put("layout/inc_url_addresses_0", com.ixrivik.android.R.layout.inc_url_addresses);
      sKeys.put("layout/inc_x1_object_0", com.ixrivik.android.R.layout.inc_x1_object);
      sKeys.put("layout/item_day_row_0", com.ixrivik.android.R.layout.item_day_row);
      sKeys.put("layout/item_email_address_and_label_0", com.ixrivik.android.R.layout.item_email_address_and_label);
      sKeys.put("layout/item_me_message_0", com.ixrivik.android.R.layout.item_me_message);
      sKeys.put("layout/item_peer_0", com.ixrivik.android.R.layout.item_peer);
      sKeys.put("layout/item_peer_message_0", com.ixrivik.android.R.layout.item_peer_message);
      sKeys.put("layout/item_peer_screen_0", com.ixrivik.android.R.layout.item_peer_screen);
      sKeys.put("layout/item_phone_number_and_label_0", com.ixrivik.android.R.layout.item_phone_number_and_label);
      sKeys.put("layout/item_remote_peer_hamburger_0", com.ixrivik.android.R.layout.item_remote_peer_hamburger);
      sKeys.put("layout/item_system_message_0", com.ixrivik.android.R.layout.item_system_message);
      sKeys.put("layout/layout_download_attachment_0", com.ixrivik.android.R.layout.layout_download_attachment);
      sKeys.put("layout/list_item_active_call_0", com.ixrivik.android.R.layout.list_item_active_call);
      sKeys.put("layout/list_item_addressable_with_additional_info_0", com.ixrivik.android.R.layout.list_item_addressable_with_additional_info);
      sKeys.put("layout/list_item_addressable_with_avatar_0", com.ixrivik.android.R.layout.list_item_addressable_with_avatar);
      sKeys.put("layout/list_item_addressable_with_communication_buttons_0", com.ixrivik.android.R.layout.list_item_addressable_with_communication_buttons);
      sKeys.put("layout/list_item_calendar_schedule_content_0", com.ixrivik.android.R.layout.list_item_calendar_schedule_content);
      sKeys.put("layout/list_item_calendar_schedule_header_0", com.ixrivik.android.R.layout.list_item_calendar_schedule_header);
      sKeys.put("layout/list_item_chat_attachment_0", com.ixrivik.android.R.layout.list_item_chat_attachment);
      sKeys.put("layout/list_item_chat_audio_0", com.ixrivik.android.R.layout.list_item_chat_audio);
      sKeys.put("layout/list_item_chat_call_log_0", com.ixrivik.android.R.layout.list_item_chat_call_log);
      sKeys.put("layout/list_item_chat_image_0", com.ixrivik.android.R.layout.list_item_chat_image);
      sKeys.put("layout/list_item_chat_other_0", com.ixrivik.android.R.layout.list_item_chat_other);
      sKeys.put("layout/list_item_chat_text_0", com.ixrivik.android.R.layout.list_item_chat_text);
      sKeys.put("layout/list_item_chat_video_0", com.ixrivik.android.R.layout.list_item_chat_video);
      sKeys.put("layout/list_item_communication_date_header_0", com.ixrivik.android.R.layout.list_item_communication_date_header);
      sKeys.put("layout/list_item_conferences_0", com.ixrivik.android.R.layout.list_item_conferences);
      sKeys.put("layout/list_item_dial_phone_number_0", com.ixrivik.android.R.layout.list_item_dial_phone_number);
      sKeys.put("layout/list_item_dial_user_0", com.ixrivik.android.R.layout.list_item_dial_user);
      sKeys.put("layout/list_item_global_props_0", com.ixrivik.android.R.layout.list_item_global_props);
      sKeys.put("layout/list_item_identities_0", com.ixrivik.android.R.layout.list_item_identities);
      sKeys.put("layout/list_item_phones_0", com.ixrivik.android.R.layout.list_item_phones);
      sKeys.put("layout/list_item_presence_0", com.ixrivik.android.R.layout.list_item_presence);
      sKeys.put("layout/list_item_recent_contact_v4_0", com.ixrivik.android.R.layout.list_item_recent_contact_v4);
      sKeys.put("layout/list_item_todo_0", com.ixrivik.android.R.layout.list_item_todo);
      // The key, the value and the binding case all use list_item_ixrivik_object_reference. This
      // table maps tags straight to R.layout ids and never uses local ids, so the name of the
      // local constant plays no part here.
      sKeys.put("layout/list_item_ixrivik_object_reference_0", com.ixrivik.android.R.layout.list_item_ixrivik_object_reference);
      sKeys.put("layout/list_item_xor_favourites_0", com.ixrivik.android.R.layout.list_item_xor_favourites);
      sKeys.put("layout/list_recent_cards_0", com.ixrivik.android.R.layout.list_recent_cards);
      sKeys.put("layout/list_voice_commands_0", com.ixrivik.android.R.layout.list_voice_commands);
      sKeys.put("layout/nav_actions_buttons_layout_0", com.ixrivik.android.R.layout.nav_actions_buttons_layout);
      sKeys.put("layout/nav_header_main_0", com.ixrivik.android.R.layout.nav_header_main);
      sKeys.put("layout/nav_header_settings_0", com.ixrivik.android.R.layout.nav_header_settings);
      sKeys.put("layout/new_addressable_creator_fragment_0", com.ixrivik.android.R.layout.new_addressable_creator_fragment);
      sKeys.put("layout/organisation_info_0", com.ixrivik.android.R.layout.organisation_info);
      sKeys.put("layout/page_calendar_grid_0", com.ixrivik.android.R.layout.page_calendar_grid);
      sKeys.put("layout/preference_layout_0", com.ixrivik.android.R.layout.preference_layout);
      sKeys.put("layout/preference_layout_other_settings_0", com.ixrivik.android.R.layout.preference_layout_other_settings);
      sKeys.put("layout/presence_fragment_0", com.ixrivik.android.R.layout.presence_fragment);
      sKeys.put("layout/private_person_0", com.ixrivik.android.R.layout.private_person);
      sKeys.put("layout/profile_fragment_0", com.ixrivik.android.R.layout.profile_fragment);
      sKeys.put("layout/register_hardphone_fragment_0", com.ixrivik.android.R.layout.register_hardphone_fragment);
      sKeys.put("layout/search_fragment_0", com.ixrivik.android.R.layout.search_fragment);
      sKeys.put("layout/select_item_telecom_address_0", com.ixrivik.android.R.layout.select_item_telecom_address);
      sKeys.put("layout/settings_fragment_0", com.ixrivik.android.R.layout.settings_fragment);
      sKeys.put("layout/spinner_identity_0", com.ixrivik.android.R.layout.spinner_identity);
      sKeys.put("layout/spinner_text_0", com.ixrivik.android.R.layout.spinner_text);
      sKeys.put("layout/spinner_user_status_view_0", com.ixrivik.android.R.layout.spinner_user_status_view);
      sKeys.put("layout/todo_fragment_0", com.ixrivik.android.R.layout.todo_fragment);
      sKeys.put("layout/unknown_addressable_info_0", com.ixrivik.android.R.layout.unknown_addressable_info);
      sKeys.put("layout/view_active_speaker_0", com.ixrivik.android.R.layout.view_active_speaker);
      sKeys.put("layout/view_conference_chat_0", com.ixrivik.android.R.layout.view_conference_chat);
      sKeys.put("layout/view_icon_with_badge_0", com.ixrivik.android.R.layout.view_icon_with_badge);
      sKeys.put("layout/view_peer_0", com.ixrivik.android.R.layout.view_peer);
      sKeys.put("layout/view_peer_hamburger_0", com.ixrivik.android.R.layout.view_peer_hamburger);
      sKeys.put("layout/view_peer_presentation_0", com.ixrivik.android.R.layout.view_peer_presentation);
      sKeys.put("layout/view_peer_screen_0", com.ixrivik.android.R.layout.view_peer_screen);
      sKeys.put("layout/voice_commands_fragment_0", com.ixrivik.android.R.layout.voice_commands_fragment);
      sKeys.put("layout/wallboards_fragment_0", com.ixrivik.android.R.layout.wallboards_fragment);
      sKeys.put("layout/x1_object_info_0", com.ixrivik.android.R.layout.x1_object_info);
      sKeys.put("layout/ixrivik_media_controller_0", com.ixrivik.android.R.layout.ixrivik_media_controller);
      // Last entry. The tag strings here, the accepted tags in the helpers and the keys in
      // INTERNAL_LAYOUT_ID_LOOKUP are three parallel lists that must be kept in step.
      sKeys.put("layout/ixrivik_media_player_0", com.ixrivik.android.R.layout.ixrivik_media_player);
    }
  }
}
