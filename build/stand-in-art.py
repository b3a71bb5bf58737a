#!/usr/bin/env python3
"""Makes the stand-in art in one run, from the project's root (python3 build/stand-in-art.py): each stand-in icon that
looked the same as others gets one solid shape of its own (colour and shape unique among the stand-ins), the controls'
states differ, the launcher icon that IxrivikContact decodes is a PNG, and the buttons and image views that nothing
gives an image or a word get the stand-in shape of what they do, or their word. Running it again changes nothing."""
import os, re, struct, zlib
RES = 'src/main/res'
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'

# Shapes: (android:shape, width dp, height dp, corner radius dp)
SHAPES = [('rectangle', 24, 24, 0), ('oval', 24, 24, 0), ('rectangle', 24, 24, 6),
          ('rectangle', 24, 12, 0), ('rectangle', 12, 24, 0), ('oval', 24, 14, 0)]
# Deep colours that read on the light screens the icons sit on; calling, the first icon, green as a phone shows it.
DARK = ['#43A047', '#1E88E5', '#E53935', '#FB8C00', '#8E24AA', '#00897B', '#6D4C41', '#3949AB', '#D81B60',
        '#546E7A', '#F4511E', '#00ACC1', '#7CB342', '#5E35B1', '#C0A000']

# Icons shown on light backgrounds, in the order of the screens that show them together, so that neighbours differ.
ON_LIGHT = ['ic_call_grey', 'ic_chat_grey', 'ic_sms_grey', 'ic_calendar_grey', 'ic_person_grey', 'ic_video',
            'ic_device_hub_grey', 'ic_flag_grey', 'ic_computer', 'ic_check_box_outline_blank_grey_100', 'ic_phone',
            'ic_help_grey', 'ic_refresh_grey', 'ic_add_grey', 'ic_delete_grey', 'ic_clear_grey', 'ic_close_grey',
            'ic_arrow_down', 'ic_expand_less_grey', 'ic_attach_file', 'ic_attachment_file', 'ic_audio', 'ic_image',
            'ic_pdf', 'ic_baseline_call_missed_24', 'ic_baseline_call_missed_outgoing_24', 'ic_call_missed_incoming',
            'ic_call_missed_outgoing', 'ic_call_forward', 'ic_call_transfer', 'ic_baseline_check_48',
            'ic_baseline_flag_24', 'ic_baseline_person_outline_24', 'ic_business_grey_100', 'ic_dialpad_grey',
            'ic_keyboard', 'ic_people', 'ic_send_grey', 'ic_volume_up_grey', 'dots_3', 'ic_done_grey_dark',
            'ic_done_all_grey_dark', 'ic_chat_grey_dark', 'unknown_person', 'ic_search_grey', 'ic_location_grey']

def shape(kind, w, h, r, colour):
    size = f'    <size android:width="{w}dp" android:height="{h}dp" />\n'
    corners = f'    <corners android:radius="{r}dp" />\n' if r else ''
    return (HEAD + f'<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="{kind}">\n'
            + size + f'    <solid android:color="{colour}" />\n' + corners + '</shape>\n')

def write(path, text):
    with open(os.path.join(RES, path), 'w') as f:
        f.write(text)

def sequence(names, palette, used):
    """Gives the i-th icon the i-th colour, in the first shape from the i-th on whose look no other drawable has."""
    for i, name in enumerate(names):
        for j in range(len(palette) * len(SHAPES)):
            kind, w, h, r = SHAPES[(i + j) % len(SHAPES)]
            look = shape(kind, w, h, r, palette[(i + j // len(SHAPES)) % len(palette)])
            if look not in used:
                break
        used.add(look)
        write(f'drawable/{name}.xml', look)

# Controls whose two states were drawn alike. The in-call buttons (mute, speaker, keypad) sit on light grey buttons:
# off dark grey, on in a colour. Hold sits on the call row's grey or green bar: off white, on amber.
STATES = {
    'mute_white_inactive': ('oval', 24, 24, 0, '#616161'), 'mute_white_active': ('oval', 24, 24, 0, '#C62828'),
    'hold_inactive_white': ('rectangle', 24, 24, 6, '#FFFFFF'), 'hold_active_white': ('rectangle', 24, 24, 6, '#FFCC80'),
    'keypad_show': ('oval', 24, 14, 0, '#616161'), 'keypad_hide': ('oval', 24, 14, 0, '#1E88E5'),
    'speaker_off': ('rectangle', 24, 24, 0, '#616161'), 'speaker_on': ('rectangle', 24, 24, 6, '#43A047'),
    'ic_mic_on': ('rectangle', 12, 24, 0, '#43A047'), 'ic_mic_off': ('rectangle', 12, 24, 0, '#E53935'),
    'ic_cam_on': ('rectangle', 24, 12, 0, '#43A047'), 'ic_cam_off': ('rectangle', 24, 12, 0, '#E53935'),
    'ic_cam_front': ('oval', 24, 14, 0, '#00ACC1'), 'ic_cam_rear': ('oval', 24, 14, 0, '#8E24AA'),
    'ic_play_arrow_black': ('oval', 24, 24, 0, '#2E7D32'), 'ic_pause_black': ('rectangle', 12, 24, 0, '#424242'),
    # Statuses that shared a look with another status: a shade of their own, same shape as their family.
    'ic_diag_phone_available': ('oval', 24, 24, 0, '#00897B'), 'ic_square_phone_available': ('rectangle', 24, 24, 0, '#00897B'),
    'ic_diag_not_available': ('oval', 24, 24, 0, '#546E7A'), 'ic_square_not_available': ('rectangle', 24, 24, 0, '#546E7A'),
    'ic_diag_long_out_of_office': ('oval', 24, 24, 0, '#3949AB'), 'ic_square_long_out_of_office': ('rectangle', 24, 24, 0, '#3949AB'),
    'ic_dial_unknown_status': ('oval', 24, 24, 0, '#B0BEC5'), 'ic_square_unknown_status': ('rectangle', 24, 24, 0, '#B0BEC5'),
    'ic_notifications_active_ixrivik_red': ('rectangle', 24, 24, 6, '#C62828'),
    # The "_white" icons, each by where it sits: the to-do rows, top bar and chat input are white, the answer and
    # decline buttons green and red, the call row's bar grey or green; very dark or light shades that read there.
    'ic_call_white': ('rectangle', 24, 24, 0, '#1A237E'), 'hangup_white': ('rectangle', 12, 24, 0, '#FFF59D'),
    'ic_chat_white': ('oval', 24, 24, 0, '#006064'), 'ic_sms_white': ('rectangle', 24, 12, 0, '#33691E'),
    'ic_email_white': ('rectangle', 24, 24, 6, '#BF360C'), 'ic_person_white': ('oval', 24, 14, 0, '#FFCC80'),
    'ic_forward': ('rectangle', 24, 24, 6, '#CE93D8'), 'ic_audio_conference': ('rectangle', 24, 24, 6, '#80DEEA'),
    'ic_call_merge_white': ('oval', 24, 24, 0, '#90CAF9'), 'ic_phone_missed_white': ('rectangle', 24, 24, 0, '#EF9A9A'),
    'ic_voicemail_white': ('rectangle', 12, 24, 0, '#A5D6A7'),
    'ic_arrow_back_white': ('rectangle', 24, 12, 0, '#EC407A'), 'ic_keyboard_hide': ('oval', 24, 14, 0, '#26A69A'),
    # The logo on the white start-up screens was white.
    'app_logo_ixrivik_invisible_background': ('rectangle', 24, 24, 6, '#1565C0'),
}
for name, (kind, w, h, r, colour) in STATES.items():
    write(f'drawable/{name}.xml', shape(kind, w, h, r, colour))

# The other drawables' looks are taken; the icons that looked alike get the looks left.
used = {open(f'{RES}/drawable/{f}').read() for f in os.listdir(f'{RES}/drawable')
        if f[:-4] not in ON_LIGHT}
sequence(ON_LIGHT, DARK, used)

# The inbox row's background selector: a pressed row shows it.
write('drawable/white_selector.xml', HEAD +
      '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
      '    <item android:state_pressed="true" android:drawable="@color/grey_light" />\n'
      '    <item android:drawable="@color/white" />\n'
      '</selector>\n')

# IxrivikContact decodes the launcher icon as a bitmap: a 48 x 48 PNG of a solid circle (launcher size at mdpi).
def png_circle(size, rgb):
    rows = b''
    c = (size - 1) / 2
    for y in range(size):
        row = b'\x00'
        for x in range(size):
            inside = (x - c) ** 2 + (y - c) ** 2 <= (size / 2) ** 2
            row += bytes(rgb) + (b'\xff' if inside else b'\x00')
        rows += row
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
if os.path.exists(f'{RES}/mipmap/ic_launcher_round.xml'):
    os.remove(f'{RES}/mipmap/ic_launcher_round.xml')
with open(f'{RES}/mipmap/ic_launcher_round.png', 'wb') as f:
    f.write(png_circle(48, (0x15, 0x65, 0xC0)))

# Image views and buttons of the added layouts that nothing gives an image or a word: the stand-in shape of what they
# do, or their word.
def add_attrs(layout, view_id, *attrs):
    """Adds [attrs] to the view's android: attributes, after the last of them, as the layouts order them."""
    path = f'{RES}/{layout}.xml'
    text = open(path).read()
    m = re.search(r'\n( +)android:id="@\+id/' + re.escape(view_id) + r'"\n', text)
    assert m, (layout, view_id)
    end = text.index('>', m.end()) + 1
    lines = text[m.start() + 1:end].split('\n')
    if any(a.split('=')[0] + '=' in text[m.start():end] for a in attrs):
        return
    last = max(i for i, l in enumerate(lines) if l.strip().startswith('android:'))
    closer = re.search(r'\s*/?>$', lines[last])
    if closer:
        lines[last] = lines[last][:closer.start()]
    lines[last + 1:last + 1] = [m.group(1) + a for a in attrs]
    if closer:
        lines[last + len(attrs)] += closer.group(0)
    text = text[:m.start() + 1] + '\n'.join(lines) + text[end:]
    open(path, 'w').write(text)

SRC = {
    'layout/active_conferences_fragment': {'ivConf': 'ic_video'},
    'layout/activity_call': {'ivActiveSpeaker': 'ic_active_speaker_bars', 'new_call': 'ic_call_grey'},
    'layout/addressable_loading_list_communication': {'ivClear': 'ic_clear_grey'},
    'layout/calendar_bar': {'ivClear': 'ic_clear_grey', 'icSearch': 'ic_search_grey', 'ivMainBarButton2': 'ic_video',
                            'ivExpandedCall': 'ic_call_grey', 'ivExpandedVideo': 'ic_video', 'ivExpandedChat': 'ic_chat_grey',
                            'ivExpandedSMS': 'ic_sms_grey', 'ivExpandedCalendar': 'ic_calendar_grey'},
    'layout/call_button': {'icContacts': 'ic_people'},
    'layout/call_list_item': {'answerCall': 'ic_call_white', 'declineCall': 'hangup_white', 'ivTransfer': 'ic_call_transfer',
                              'ivHangUp': 'hangup_white', 'ivAlternativeCall': 'ic_call_grey', 'ivAlternativeChat': 'ic_chat_grey',
                              'ivAlternativeSMS': 'ic_sms_grey', 'ivTodoClear': 'ic_clear_grey', 'ivTodoSend': 'ic_send_message'},
    'layout/colleagues': {'ivColleaguesDropdown': 'ic_arrow_down'},
    'layout/company_employees': {'ivCompanyDropdown': 'ic_arrow_down'},
    'layout/had_contact_with': {'ivContactDropdown': 'ic_arrow_down'},
    'layout/communication_inc_recent_middle': {'ivVoicemail': 'ic_voicemail_white'},
    'layout/inc_recent_middle': {'ivVoicemail': 'ic_voicemail_white'},
    'layout/communication_input': {'btnCancelReplyTo': 'ic_close_grey', 'btnToggleKeyboard': 'ic_keyboard',
                                   'btnAttachment': 'ic_attach_file', 'btnCamera': 'ic_cam_on', 'btnAttachContact': 'ic_person_grey',
                                   'btnAttachAppointment': 'ic_calendar_grey', 'btnAttachPhoto': 'ic_image',
                                   'btnAttachFile': 'ic_attachment_file', 'btnAttachLocation': 'ic_location_grey',
                                   'btnAttachAudioRecording': 'ic_mic_on', 'ivAudioRecordingState': 'ic_mic_off'},
    'layout/detail_participant': {'ivRemoveParticipant': 'ic_close_grey'},
    'layout/dialog_base': {'dialog_title_close_icon': 'ic_close_grey'},
    'layout/dialog_call_confirm': {'dialog_title_icon': 'ic_call_grey', 'dialog_title_close_icon': 'ic_close_grey',
                                   'dialog_button_negative': 'ic_delete_grey', 'dialog_button_positive': 'ic_call_grey'},
    'layout/dialog_content_error_detail': {'dialog_error_info_button': 'ic_help_grey'},
    'layout/dialog_dial_phone_number': {'btnDialClose': 'ic_close_grey', 'ivPauseCountDown': 'ic_pause_black'},
    'layout/dialog_dial_user': {'btnCloseDialog': 'ic_close_grey'},
    'layout/dialog_notice_user': {'ivSend': 'ic_send_message'},
    'layout/dialpad': {'buttonCall': 'ic_call_white', 'buttonDelete': 'ic_clear_grey'},
    'layout/editor_employees': {'ivBusiness': 'ic_business_grey_100'},
    'layout/fragment_calendar2': {'btnCalendarMenu': 'dots_3', 'btnCancelAppointment': 'ic_close_grey'},
    'layout/fragment_conference': {'btnMore': 'dots_3', 'btnExitRoom': 'hangup_white'},
    'layout/fragment_provision_code': {'btnLoginWithCode': 'ic_send_message'},
    'layout/fragment_provision_number': {'btnRequestCode': 'ic_send_message'},
    'layout/inc_fax_numbers': {'ivFaxIcon': 'ic_phone'},
}
for layout, views in SRC.items():
    for view_id, drawable in views.items():
        add_attrs(layout, view_id, f'android:src="@drawable/{drawable}"')

add_attrs('layout/calendar_bar', 'addressableHeaderEditAddressable',
          'app:iconSrcEnabled="@drawable/ic_baseline_person_outline_24"',
          'app:iconSrcDisabled="@drawable/ic_baseline_person_outline_24"')

KEYS = {'btnNumpad1': '1', 'btnNumpad2': '2', 'btnNumpad3': '3', 'btnNumpad4': '4', 'btnNumpad5': '5', 'btnNumpad6': '6',
        'btnNumpad7': '7', 'btnNumpad8': '8', 'btnNumpad9': '9', 'btnNumpadAsterix': '*', 'btnNumpad0': '0', 'btnNumpadHash': '#'}
for view_id, key in KEYS.items():
    add_attrs('layout/activity_call', view_id, f'android:text="{key}"')
for view_id, word in {'rbEmailTo': 'email_to', 'rbEmailCc': 'email_cc', 'rbEmailBcc': 'email_bcc'}.items():
    add_attrs('layout/dialog_content_search_object_reference', view_id, f'android:text="@string/{word}"')
add_attrs('layout/fragment_calendar_appointment_recurrence', 'btnSaveRecurrence', 'android:text="@string/save"')
for day in ('Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat', 'Sun'):
    add_attrs('layout/fragment_calendar_appointment_recurrence', f'tglRepeatsOn{day}',
              f'android:textOn="@string/day_{day.lower()}"', f'android:textOff="@string/day_{day.lower()}"')
for view_id, word in {'tvEndsNever': 'ends_never', 'tvEndsOn': 'ends_on', 'tvEndsAfter': 'ends_after'}.items():
    add_attrs('layout/fragment_calendar_appointment_recurrence', view_id, f'android:text="@string/{word}"')

RECURRENCE_WORDS = [('day_mon', 'Mon'), ('day_tue', 'Tue'), ('day_wed', 'Wed'), ('day_thu', 'Thu'), ('day_fri', 'Fri'),
                    ('day_sat', 'Sat'), ('day_sun', 'Sun'), ('ends_never', 'Never'), ('ends_on', 'On'), ('ends_after', 'After')]
EMAIL_WORDS = [('email_to', 'To'), ('email_cc', 'Cc'), ('email_bcc', 'Bcc')]
strings = open(f'{RES}/values/strings.xml').read()
entries = lambda words: ''.join(f'    <string name="{n}">{w}</string>\n' for n, w in words if f'name="{n}"' not in strings)
strings = strings.replace('    <string name="up_to_x_date">', entries(RECURRENCE_WORDS) + '    <string name="up_to_x_date">', 1)
strings = strings.replace('</resources>', entries(EMAIL_WORDS) + '</resources>', 1)
open(f'{RES}/values/strings.xml', 'w').write(strings)

# Dialogs whose code makes the window transparent draw their own panel; without one their text lay on the dim.
for layout in ('dialog_call_confirm', 'dialog_create_conference'):
    path = f'{RES}/layout/{layout}.xml'
    text = open(path).read()
    tag = f'    android:tag="layout/{layout}_0"'
    if 'android:background=' not in text.split(tag)[0]:
        text = text.replace(tag, '    android:background="@drawable/box_white_round_corners"\n' + tag, 1)
        open(path, 'w').write(text)

# The wallboard's grey tiles and header cells carry white text: a grey that white reads on.
colors = open(f'{RES}/values/colors.xml').read()
open(f'{RES}/values/colors.xml', 'w').write(colors.replace('<color name="wallboard_grey">#FFE0E0E0</color>',
                                                           '<color name="wallboard_grey">#FF757575</color>'))
