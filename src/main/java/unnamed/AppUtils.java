/*
 * Collects unrelated Android helpers around a large set of int aliases for the app's generated
 * resource ids. An instance wraps one ScrimInsetsFrameLayout and acts as its window-insets
 * listener. It copies the system window insets into the layout's private mInsets Rect through
 * reflection, decides whether the layout must draw, schedules a redraw and consumes the insets.
 * Static helpers tint drawables that implement the support DrawableWrapper, and force a Factory2
 * onto a LayoutInflater through a reflectively cached field. Others turn Base64 X.509 text into an
 * RSA PublicKey that verifySignature checks SHA1withRSA signatures with, and compute MD5 hex
 * digests. Two pieces of shared static state exist: the cached inflater field with its checked
 * flag, and Instance, which notifyInstance and lookupString delegate to when it is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.graphics.drawable.DrawableWrapper;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Implementing the support OnApplyWindowInsetsListener lets the view system hand each new
 * WindowInsetsCompat to onApplyWindowInsets; the static helpers and resource aliases work without
 * any instance.
 */
public class AppUtils implements OnApplyWindowInsetsListener {
    /**
     * The layout whose private inset fields this listener reads and writes; final, so one listener
     * serves exactly the layout given to the constructor for its whole life.
     */
    public final ScrimInsetsFrameLayout scrimInsetsLayout;

    /**
     * Aliases for generated resource ids: R.string ids go to getString, R.layout ids to
     * LayoutInflater.inflate, R.id ids to findViewById and R.drawable ids to getDrawable. Every
     * alias is a plain int, so the compiler does not stop a layout id being passed where a string
     * id is expected; only the initializer shows which kind a field holds.
     */
    public static final int abc_action_bar_home_description = com.syderia.intellidict.R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_home_description_format = com.syderia.intellidict.R.string.abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format = com.syderia.intellidict.R.string.abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_title_item = com.syderia.intellidict.R.layout.abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = com.syderia.intellidict.R.layout.abc_action_bar_up_container;
    public static final int abc_action_bar_up_description = com.syderia.intellidict.R.string.abc_action_bar_up_description;
    public static final int abc_action_bar_view_list_nav_layout = com.syderia.intellidict.R.layout.abc_action_bar_view_list_nav_layout;
    public static final int abc_action_menu_item_layout = com.syderia.intellidict.R.layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = com.syderia.intellidict.R.layout.abc_action_menu_layout;
    public static final int abc_action_menu_overflow_description = com.syderia.intellidict.R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_bar = com.syderia.intellidict.R.layout.abc_action_mode_bar;

    /**
     * When the R field on the right is itself a constant variable, this alias becomes a
     * compile-time constant too, and classes that read it compile the number in; such readers then
     * have to be rebuilt along with this class whenever resource ids change.
     */
    public static final int abc_action_mode_close_item_material = com.syderia.intellidict.R.layout.abc_action_mode_close_item_material;
    public static final int abc_action_mode_done = com.syderia.intellidict.R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view = com.syderia.intellidict.R.layout.abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item = com.syderia.intellidict.R.layout.abc_activity_chooser_view_list_item;
    public static final int abc_activity_chooser_view_see_all = com.syderia.intellidict.R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = com.syderia.intellidict.R.string.abc_activitychooserview_choose_application;
    public static final int abc_alert_dialog_material = com.syderia.intellidict.R.layout.abc_alert_dialog_material;
    public static final int abc_dialog_title_material = com.syderia.intellidict.R.layout.abc_dialog_title_material;
    public static final int abc_expanded_menu_layout = com.syderia.intellidict.R.layout.abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox = com.syderia.intellidict.R.layout.abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon = com.syderia.intellidict.R.layout.abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout = com.syderia.intellidict.R.layout.abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio = com.syderia.intellidict.R.layout.abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout = com.syderia.intellidict.R.layout.abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = com.syderia.intellidict.R.layout.abc_screen_content_include;
    public static final int abc_screen_simple = com.syderia.intellidict.R.layout.abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode = com.syderia.intellidict.R.layout.abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar = com.syderia.intellidict.R.layout.abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line = com.syderia.intellidict.R.layout.abc_search_dropdown_item_icons_2line;
    public static final int abc_search_hint = com.syderia.intellidict.R.string.abc_search_hint;
    public static final int abc_search_view = com.syderia.intellidict.R.layout.abc_search_view;
    public static final int abc_searchview_description_clear = com.syderia.intellidict.R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = com.syderia.intellidict.R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = com.syderia.intellidict.R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = com.syderia.intellidict.R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = com.syderia.intellidict.R.string.abc_searchview_description_voice;
    public static final int abc_select_dialog_material = com.syderia.intellidict.R.layout.abc_select_dialog_material;
    public static final int abc_shareactionprovider_share_with = com.syderia.intellidict.R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = com.syderia.intellidict.R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_simple_dropdown_hint = com.syderia.intellidict.R.layout.abc_simple_dropdown_hint;
    public static final int abc_toolbar_collapse_description = com.syderia.intellidict.R.string.abc_toolbar_collapse_description;
    /**
     * No initializer here: the static block at the end of the class assigns this and every other
     * blank final. Java demands exactly one assignment there, so dropping or doubling one fails to
     * compile. As blank finals they are not constant variables, so readers load the field at run
     * time instead of inlining the number.
     */
    public static final int about_preference;
    public static final int accept = com.syderia.intellidict.R.string.accept;
    public static final int accessibility_preview;
    /**
     * From here the R.id values begin, interleaved with strings and layouts; these name views for
     * findViewById rather than text or whole layouts.
     */
    public static final int action0 = com.syderia.intellidict.R.id.action0;
    public static final int action_bar = com.syderia.intellidict.R.id.action_bar;
    public static final int action_bar_activity_content = com.syderia.intellidict.R.id.action_bar_activity_content;
    public static final int action_bar_container = com.syderia.intellidict.R.id.action_bar_container;
    public static final int action_bar_root = com.syderia.intellidict.R.id.action_bar_root;
    public static final int action_bar_spinner = com.syderia.intellidict.R.id.action_bar_spinner;
    public static final int action_bar_subtitle = com.syderia.intellidict.R.id.action_bar_subtitle;
    public static final int action_bar_title = com.syderia.intellidict.R.id.action_bar_title;
    public static final int action_context_bar = com.syderia.intellidict.R.id.action_context_bar;
    public static final int action_divider = com.syderia.intellidict.R.id.action_divider;
    public static final int action_menu_divider = com.syderia.intellidict.R.id.action_menu_divider;
    public static final int action_menu_presenter = com.syderia.intellidict.R.id.action_menu_presenter;
    public static final int action_mode_bar = com.syderia.intellidict.R.id.action_mode_bar;
    public static final int action_mode_bar_stub = com.syderia.intellidict.R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = com.syderia.intellidict.R.id.action_mode_close_button;
    public static final int activity_chooser_view_content = com.syderia.intellidict.R.id.activity_chooser_view_content;
    /**
     * Blank final given its R.string value in the static block; code outside the class that reads
     * it first triggers class initialization, which runs that block, so it sees the assigned id
     * and never the default 0.
     */
    public static final int added_favorite;
    public static final int addon_details_fragment = com.syderia.intellidict.R.layout.addon_details_fragment;
    public static final int addon_row = com.syderia.intellidict.R.layout.addon_row;
    public static final int addons_fragment = com.syderia.intellidict.R.layout.addons_fragment;
    public static final int alertTitle = com.syderia.intellidict.R.id.alertTitle;
    public static final int always = com.syderia.intellidict.R.id.always;

    /**
     * Entries follow alphabetical order, not resource kind: app_name and
     * appbar_scrolling_view_behavior are strings, ask_user_input_dialog a layout and beginning an
     * id, so check the initializer before reusing a field for a different API.
     */
    public static final int app_name = com.syderia.intellidict.R.string.app_name;
    public static final int appbar_scrolling_view_behavior = com.syderia.intellidict.R.string.appbar_scrolling_view_behavior;
    public static final int ask_user_input_dialog = com.syderia.intellidict.R.layout.ask_user_input_dialog;
    public static final int beginning = com.syderia.intellidict.R.id.beginning;
    public static final int bookmark_row;
    public static final int bookmarks_fragment;
    public static final int bottom = com.syderia.intellidict.R.id.bottom;
    public static final int buttonPanel = com.syderia.intellidict.R.id.buttonPanel;
    public static final int cancel;
    public static final int cancel_action = com.syderia.intellidict.R.id.cancel_action;
    public static final int cannot_open_buffer = com.syderia.intellidict.R.string.cannot_open_buffer;
    public static final int cannot_open_document = com.syderia.intellidict.R.string.cannot_open_document;
    public static final int cannot_open_document_Reason = com.syderia.intellidict.R.string.cannot_open_document_Reason;
    public static final int cannot_open_file_Path = com.syderia.intellidict.R.string.cannot_open_file_Path;

    /**
     * The ten category_ fields, from category_all to category_zip, are all blank finals that the
     * static block sets to R.string ids.
     */
    public static final int category_all;
    public static final int category_apk;
    public static final int category_document;
    public static final int category_favorite;
    public static final int category_music;
    public static final int category_other;
    public static final int category_picture;
    public static final int category_theme;
    public static final int category_video;
    public static final int category_zip;
    public static final int center = com.syderia.intellidict.R.id.center;
    public static final int center_horizontal = com.syderia.intellidict.R.id.center_horizontal;
    public static final int center_vertical = com.syderia.intellidict.R.id.center_vertical;
    public static final int checkbox = com.syderia.intellidict.R.id.checkbox;
    public static final int checkbox_layout;
    public static final int choose_value = com.syderia.intellidict.R.string.choose_value;
    public static final int chronometer = com.syderia.intellidict.R.id.chronometer;
    public static final int clip_horizontal = com.syderia.intellidict.R.id.clip_horizontal;
    public static final int clip_vertical = com.syderia.intellidict.R.id.clip_vertical;
    public static final int collapseActionView = com.syderia.intellidict.R.id.collapseActionView;
    /**
     * R.drawable ids for getDrawable or setImageResource. The common_signin_btn run mixes fields
     * initialized here with four blank finals, icon_dark, icon_light, text_dark and text_light,
     * which the static block sets.
     */
    public static final int common_full_open_on_phone = com.syderia.intellidict.R.drawable.common_full_open_on_phone;
    public static final int common_ic_googleplayservices = com.syderia.intellidict.R.drawable.common_ic_googleplayservices;
    public static final int common_signin_btn_icon_dark;
    public static final int common_signin_btn_icon_disabled_dark = com.syderia.intellidict.R.drawable.common_signin_btn_icon_disabled_dark;
    public static final int common_signin_btn_icon_disabled_focus_dark = com.syderia.intellidict.R.drawable.common_signin_btn_icon_disabled_focus_dark;
    public static final int common_signin_btn_icon_disabled_focus_light = com.syderia.intellidict.R.drawable.common_signin_btn_icon_disabled_focus_light;
    public static final int common_signin_btn_icon_disabled_light = com.syderia.intellidict.R.drawable.common_signin_btn_icon_disabled_light;
    public static final int common_signin_btn_icon_focus_dark = com.syderia.intellidict.R.drawable.common_signin_btn_icon_focus_dark;
    public static final int common_signin_btn_icon_focus_light = com.syderia.intellidict.R.drawable.common_signin_btn_icon_focus_light;
    public static final int common_signin_btn_icon_light;
    public static final int common_signin_btn_icon_normal_dark = com.syderia.intellidict.R.drawable.common_signin_btn_icon_normal_dark;
    public static final int common_signin_btn_icon_normal_light = com.syderia.intellidict.R.drawable.common_signin_btn_icon_normal_light;
    public static final int common_signin_btn_icon_pressed_dark = com.syderia.intellidict.R.drawable.common_signin_btn_icon_pressed_dark;
    public static final int common_signin_btn_icon_pressed_light = com.syderia.intellidict.R.drawable.common_signin_btn_icon_pressed_light;
    public static final int common_signin_btn_text_dark;
    public static final int common_signin_btn_text_disabled_dark = com.syderia.intellidict.R.drawable.common_signin_btn_text_disabled_dark;
    public static final int common_signin_btn_text_disabled_focus_dark = com.syderia.intellidict.R.drawable.common_signin_btn_text_disabled_focus_dark;
    public static final int common_signin_btn_text_disabled_focus_light = com.syderia.intellidict.R.drawable.common_signin_btn_text_disabled_focus_light;
    public static final int common_signin_btn_text_disabled_light = com.syderia.intellidict.R.drawable.common_signin_btn_text_disabled_light;
    public static final int common_signin_btn_text_focus_dark = com.syderia.intellidict.R.drawable.common_signin_btn_text_focus_dark;
    public static final int common_signin_btn_text_focus_light = com.syderia.intellidict.R.drawable.common_signin_btn_text_focus_light;
    public static final int common_signin_btn_text_light;
    public static final int common_signin_btn_text_normal_dark = com.syderia.intellidict.R.drawable.common_signin_btn_text_normal_dark;
    public static final int common_signin_btn_text_normal_light = com.syderia.intellidict.R.drawable.common_signin_btn_text_normal_light;
    public static final int common_signin_btn_text_pressed_dark = com.syderia.intellidict.R.drawable.common_signin_btn_text_pressed_dark;
    public static final int common_signin_btn_text_pressed_light = com.syderia.intellidict.R.drawable.common_signin_btn_text_pressed_light;
    public static final int confirm;
    public static final int confirm_know;
    public static final int contentPanel = com.syderia.intellidict.R.id.contentPanel;
    public static final int copied_to_clipboard = com.syderia.intellidict.R.string.copied_to_clipboard;
    public static final int copy = com.syderia.intellidict.R.string.copy;
    public static final int copy_text = com.syderia.intellidict.R.string.copy_text;
    public static final int copy_text_to_the_clipboard = com.syderia.intellidict.R.string.copy_text_to_the_clipboard;
    public static final int custom = com.syderia.intellidict.R.id.custom;
    public static final int customPanel = com.syderia.intellidict.R.id.customPanel;
    public static final int decor_content_parent = com.syderia.intellidict.R.id.decor_content_parent;
    public static final int default_activity_button = com.syderia.intellidict.R.id.default_activity_button;
    public static final int default_primary_folder;
    public static final int delete = com.syderia.intellidict.R.string.delete;
    public static final int design_navigation_item = com.syderia.intellidict.R.layout.design_navigation_item;
    public static final int design_navigation_item_header = com.syderia.intellidict.R.layout.design_navigation_item_header;
    public static final int design_navigation_item_separator = com.syderia.intellidict.R.layout.design_navigation_item_separator;
    public static final int design_navigation_item_subheader = com.syderia.intellidict.R.layout.design_navigation_item_subheader;
    public static final int design_navigation_menu = com.syderia.intellidict.R.layout.design_navigation_menu;
    public static final int dialog = com.syderia.intellidict.R.id.dialog;
    /**
     * dialog_select_type and the four dialog_type_ fields below are blank finals that all take
     * R.string ids in the static block.
     */
    public static final int dialog_select_type;
    public static final int dialog_type_audio;
    public static final int dialog_type_image;
    public static final int dialog_type_text;
    public static final int dialog_type_video;
    public static final int disableHome = com.syderia.intellidict.R.id.disableHome;
    public static final int dismiss = com.syderia.intellidict.R.string.dismiss;
    public static final int document_has_changes_save_them_ = com.syderia.intellidict.R.string.document_has_changes_save_them_;
    public static final int download_confirm_dialog;
    public static final int draw_annotation = com.syderia.intellidict.R.string.draw_annotation;
    public static final int dropdown = com.syderia.intellidict.R.id.dropdown;
    public static final int edit_annotations = com.syderia.intellidict.R.string.edit_annotations;
    public static final int edit_bookmark_activity;
    public static final int edit_query = com.syderia.intellidict.R.id.edit_query;
    public static final int enable_sd_card = com.syderia.intellidict.R.string.enable_sd_card;
    public static final int end = com.syderia.intellidict.R.id.end;
    public static final int end_padder = com.syderia.intellidict.R.id.end_padder;
    public static final int enterAlways = com.syderia.intellidict.R.id.enterAlways;
    public static final int enterAlwaysCollapsed = com.syderia.intellidict.R.id.enterAlwaysCollapsed;
    public static final int enter_password = com.syderia.intellidict.R.string.enter_password;
    public static final int entering_reflow_mode = com.syderia.intellidict.R.string.entering_reflow_mode;
    public static final int error_info_cant_send_folder;
    public static final int exitUntilCollapsed = com.syderia.intellidict.R.id.exitUntilCollapsed;
    public static final int expand_activities_button = com.syderia.intellidict.R.id.expand_activities_button;
    public static final int expandable_list_header;
    public static final int expandable_list_item;
    public static final int expanded_menu = com.syderia.intellidict.R.id.expanded_menu;
    public static final int fail_to_create_folder;
    public static final int fail_to_rename;
    public static final int favorite_photo;
    public static final int favorite_ringtone;
    public static final int favorite_screen_cap;
    public static final int favorite_sdcard;
    public static final int favourite_root = com.syderia.intellidict.R.string.favourite_root;
    public static final int file_info_canread = com.syderia.intellidict.R.string.file_info_canread;
    public static final int file_info_canwrite = com.syderia.intellidict.R.string.file_info_canwrite;
    public static final int file_info_ishidden = com.syderia.intellidict.R.string.file_info_ishidden;
    public static final int file_info_location = com.syderia.intellidict.R.string.file_info_location;
    public static final int file_info_modified = com.syderia.intellidict.R.string.file_info_modified;
    public static final int file_info_size = com.syderia.intellidict.R.string.file_info_size;

    public static final int file_size;
    public static final int fill = com.syderia.intellidict.R.id.fill;
    public static final int fill_horizontal = com.syderia.intellidict.R.id.fill_horizontal;
    public static final int fill_out_text_field = com.syderia.intellidict.R.string.fill_out_text_field;
    public static final int fill_vertical = com.syderia.intellidict.R.id.fill_vertical;
    public static final int fixed = com.syderia.intellidict.R.id.fixed;
    public static final int format_currently_not_supported = com.syderia.intellidict.R.string.format_currently_not_supported;
    public static final int highlight = com.syderia.intellidict.R.string.highlight;
    public static final int history_fragment;
    public static final int history_row;
    public static final int home = com.syderia.intellidict.R.id.home;
    public static final int homeAsUp = com.syderia.intellidict.R.id.homeAsUp;
    public static final int http_authentication_dialog;
    public static final int ic_launcher;
    public static final int icon = com.syderia.intellidict.R.id.icon;
    public static final int ifRoom = com.syderia.intellidict.R.id.ifRoom;
    public static final int image = com.syderia.intellidict.R.id.image;
    public static final int info = com.syderia.intellidict.R.id.info;
    public static final int ink = com.syderia.intellidict.R.string.ink;
    public static final int install_failed = com.syderia.intellidict.R.string.install_failed;
    public static final int install_successful = com.syderia.intellidict.R.string.install_successful;
    public static final int instruction = com.syderia.intellidict.R.string.instruction;
    public static final int instruction_pre = com.syderia.intellidict.R.string.instruction_pre;
    public static final int javascript_prompt_dialog;
    public static final int layout_snackbar = com.syderia.intellidict.R.layout.layout_snackbar;
    public static final int layout_snackbar_include = com.syderia.intellidict.R.layout.layout_snackbar_include;
    public static final int layout_tab_icon = com.syderia.intellidict.R.layout.layout_tab_icon;
    public static final int layout_tab_text = com.syderia.intellidict.R.layout.layout_tab_text;

    public static final int leaving_reflow_mode = com.syderia.intellidict.R.string.leaving_reflow_mode;
    public static final int left = com.syderia.intellidict.R.id.left;
    public static final int legacy_phone_main_activity;
    public static final int legacy_phone_start_page_fragment;
    public static final int line1 = com.syderia.intellidict.R.id.line1;
    public static final int line3 = com.syderia.intellidict.R.id.line3;
    public static final int listMode = com.syderia.intellidict.R.id.listMode;
    public static final int list_item = com.syderia.intellidict.R.id.list_item;
    public static final int list_of_found_documents;
    public static final int loading_documents;
    public static final int media_actions = com.syderia.intellidict.R.id.media_actions;
    public static final int menu_exit;
    public static final int menu_item_search = com.syderia.intellidict.R.string.menu_item_search;
    public static final int menu_item_sort;
    public static final int menu_item_sort_date;
    public static final int menu_item_sort_name;
    public static final int menu_item_sort_size;
    public static final int menu_item_sort_type;
    public static final int menu_setting = com.syderia.intellidict.R.string.menu_setting;
    public static final int middle = com.syderia.intellidict.R.id.middle;

    public static final int mini = com.syderia.intellidict.R.id.mini;
    public static final int more = com.syderia.intellidict.R.string.more;
    public static final int multi_select_title;
    public static final int multiply = com.syderia.intellidict.R.id.multiply;
    public static final int never = com.syderia.intellidict.R.id.never;
    public static final int new_folder_name;

    public static final int no;
    public static final int no_file = com.syderia.intellidict.R.string.no_file;
    public static final int no_further_occurrences_found = com.syderia.intellidict.R.string.no_further_occurrences_found;
    public static final int no_media_hint = com.syderia.intellidict.R.string.no_media_hint;
    public static final int no_media_warning = com.syderia.intellidict.R.string.no_media_warning;
    public static final int no_text_selected = com.syderia.intellidict.R.string.no_text_selected;
    public static final int no_wifi = com.syderia.intellidict.R.string.no_wifi;
    public static final int no_wifi_hint = com.syderia.intellidict.R.string.no_wifi_hint;
    public static final int none = com.syderia.intellidict.R.id.none;
    public static final int normal = com.syderia.intellidict.R.id.normal;
    public static final int not_supported = com.syderia.intellidict.R.string.not_supported;
    public static final int nothing_to_save = com.syderia.intellidict.R.string.nothing_to_save;
    public static final int notif_server_starting = com.syderia.intellidict.R.string.notif_server_starting;
    public static final int notif_title = com.syderia.intellidict.R.string.notif_title;
    public static final int notification_media_action = com.syderia.intellidict.R.layout.notification_media_action;
    public static final int notification_media_cancel_action = com.syderia.intellidict.R.layout.notification_media_cancel_action;
    public static final int notification_template_big_media = com.syderia.intellidict.R.layout.notification_template_big_media;
    public static final int notification_template_big_media_narrow = com.syderia.intellidict.R.layout.notification_template_big_media_narrow;
    public static final int notification_template_lines = com.syderia.intellidict.R.layout.notification_template_lines;
    public static final int notification_template_media = com.syderia.intellidict.R.layout.notification_template_media;
    public static final int notification_template_part_chronometer = com.syderia.intellidict.R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = com.syderia.intellidict.R.layout.notification_template_part_time;
    public static final int okay = com.syderia.intellidict.R.string.okay;
    public static final int operation_cancel = com.syderia.intellidict.R.string.operation_cancel;
    public static final int operation_cancel_selectall = com.syderia.intellidict.R.string.operation_cancel_selectall;

    /**
     * The operation_ run mixes fields set here with blank finals set later: operation_copy gets
     * its id on this line, operation_paste only in the static block, and both are R.string ids.
     */
    public static final int operation_copy = com.syderia.intellidict.R.string.operation_copy;
    public static final int operation_copy_path = com.syderia.intellidict.R.string.operation_copy_path;
    public static final int operation_create_folder;
    public static final int operation_create_folder_message;
    public static final int operation_delete = com.syderia.intellidict.R.string.operation_delete;
    public static final int operation_delete_confirm_message;
    public static final int operation_deleting;
    public static final int operation_favorite = com.syderia.intellidict.R.string.operation_favorite;
    public static final int operation_hide_sys;
    public static final int operation_info = com.syderia.intellidict.R.string.operation_info;
    public static final int operation_move = com.syderia.intellidict.R.string.operation_move;
    public static final int operation_moving;
    public static final int operation_paste;
    public static final int operation_pasting;
    public static final int operation_refresh;
    public static final int operation_rename;
    public static final int operation_rename_message;
    public static final int operation_selectall = com.syderia.intellidict.R.string.operation_selectall;
    public static final int operation_send;
    public static final int operation_show_sys;
    public static final int operation_unfavorite;
    public static final int outline_title = com.syderia.intellidict.R.string.outline_title;
    public static final int panel_layout;
    public static final int parallax = com.syderia.intellidict.R.id.parallax;
    public static final int parent_directory = com.syderia.intellidict.R.string.parent_directory;
    public static final int parentPanel = com.syderia.intellidict.R.id.parentPanel;
    public static final int phone_main_activity;
    public static final int phone_start_page_fragment;
    public static final int phone_url_bar;
    public static final int picker_title_App_Ver_Dir = com.syderia.intellidict.R.string.picker_title_App_Ver_Dir;
    public static final int pin = com.syderia.intellidict.R.id.pin;
    public static final int pref_primary_folder = com.syderia.intellidict.R.string.pref_primary_folder;
    public static final int pref_primary_folder_summary;
    public static final int pref_read_root = com.syderia.intellidict.R.string.pref_read_root;
    public static final int pref_show_real_path = com.syderia.intellidict.R.string.pref_show_real_path;
    public static final int pref_show_real_path_summary = com.syderia.intellidict.R.string.pref_show_real_path_summary;
    public static final int preference_title = com.syderia.intellidict.R.string.preference_title;
    public static final int print = com.syderia.intellidict.R.string.print;
    public static final int print_failed = com.syderia.intellidict.R.string.print_failed;
    public static final int progress_circular = com.syderia.intellidict.R.id.progress_circular;
    public static final int progress_horizontal = com.syderia.intellidict.R.id.progress_horizontal;
    public static final int proof = com.syderia.intellidict.R.string.proof;
    public static final int radio = com.syderia.intellidict.R.id.radio;
    public static final int reader_name = com.syderia.intellidict.R.string.reader_name;
    public static final int removed_favorite;
    public static final int right = com.syderia.intellidict.R.id.right;
    public static final int save = com.syderia.intellidict.R.string.save;
    public static final int screen = com.syderia.intellidict.R.id.screen;
    public static final int scroll = com.syderia.intellidict.R.id.scroll;
    public static final int scrollView = com.syderia.intellidict.R.id.scrollView;
    public static final int scrollable = com.syderia.intellidict.R.id.scrollable;
    public static final int sd_card_available;
    public static final int sd_card_size;
    public static final int sd_folder;
    public static final int search = com.syderia.intellidict.R.string.search;
    public static final int search_backwards = com.syderia.intellidict.R.string.search_backwards;
    public static final int search_badge = com.syderia.intellidict.R.id.search_badge;
    public static final int search_bar = com.syderia.intellidict.R.id.search_bar;
    public static final int search_button = com.syderia.intellidict.R.id.search_button;
    public static final int search_close_btn = com.syderia.intellidict.R.id.search_close_btn;
    public static final int search_document = com.syderia.intellidict.R.string.search_document;
    public static final int search_edit_frame = com.syderia.intellidict.R.id.search_edit_frame;
    public static final int search_engine_preference;
    public static final int search_forwards = com.syderia.intellidict.R.string.search_forwards;
    public static final int search_go_btn = com.syderia.intellidict.R.id.search_go_btn;
    public static final int search_hint = com.syderia.intellidict.R.string.search_hint;
    public static final int search_mag_icon = com.syderia.intellidict.R.id.search_mag_icon;
    public static final int search_plate = com.syderia.intellidict.R.id.search_plate;
    public static final int search_src_text = com.syderia.intellidict.R.id.search_src_text;
    public static final int search_title = com.syderia.intellidict.R.string.search_title;
    public static final int search_voice_btn = com.syderia.intellidict.R.id.search_voice_btn;
    public static final int searching_ = com.syderia.intellidict.R.string.searching_;
    public static final int seekbar_preference;
    public static final int select = com.syderia.intellidict.R.string.select;
    public static final int select_dialog_item_material = com.syderia.intellidict.R.layout.select_dialog_item_material;
    public static final int select_dialog_listview = com.syderia.intellidict.R.id.select_dialog_listview;
    public static final int select_dialog_multichoice_material = com.syderia.intellidict.R.layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = com.syderia.intellidict.R.layout.select_dialog_singlechoice_material;
    public static final int select_sharing_option = com.syderia.intellidict.R.string.select_sharing_option;
    public static final int select_text = com.syderia.intellidict.R.string.select_text;
    public static final int settings = com.syderia.intellidict.R.string.settings;
    public static final int shortcut = com.syderia.intellidict.R.id.shortcut;
    public static final int showCustom = com.syderia.intellidict.R.id.showCustom;
    public static final int showHome = com.syderia.intellidict.R.id.showHome;
    public static final int showTitle = com.syderia.intellidict.R.id.showTitle;
    /**
     * snackbar_action and snackbar_text are blank finals like their neighbours, but the static
     * block gives them R.id values, not strings or layouts.
     */
    public static final int snackbar_action;
    public static final int snackbar_text;
    public static final int spinner_preference;
    public static final int split_action_bar = com.syderia.intellidict.R.id.split_action_bar;
    public static final int src_atop = com.syderia.intellidict.R.id.src_atop;
    public static final int src_in = com.syderia.intellidict.R.id.src_in;
    public static final int src_over = com.syderia.intellidict.R.id.src_over;
    public static final int ssl_exception_row;
    public static final int start = com.syderia.intellidict.R.id.start;
    public static final int start_page_row;
    public static final int start_server = com.syderia.intellidict.R.string.start_server;
    public static final int status_bar_latest_event_content = com.syderia.intellidict.R.id.status_bar_latest_event_content;
    public static final int status_bar_notification_info_overflow = com.syderia.intellidict.R.string.status_bar_notification_info_overflow;
    public static final int stop_server = com.syderia.intellidict.R.string.stop_server;
    public static final int storage_warning = com.syderia.intellidict.R.string.storage_warning;
    public static final int strike_out = com.syderia.intellidict.R.string.strike_out;

    public static final int submit_area = com.syderia.intellidict.R.id.submit_area;
    public static final int support_simple_spinner_dropdown_item = com.syderia.intellidict.R.layout.support_simple_spinner_dropdown_item;
    public static final int tab_category;
    public static final int tab_remote = com.syderia.intellidict.R.string.tab_remote;
    public static final int tab_sd;
    public static final int tab_view;
    public static final int tablet_main_activity;
    public static final int tablet_start_page_fragment;
    public static final int tablet_url_bar;
    public static final int tabMode = com.syderia.intellidict.R.id.tabMode;
    public static final int text = com.syderia.intellidict.R.id.text;
    public static final int text2 = com.syderia.intellidict.R.id.text2;
    public static final int textSpacerNoButtons = com.syderia.intellidict.R.id.textSpacerNoButtons;
    public static final int text_not_found = com.syderia.intellidict.R.string.text_not_found;
    public static final int time = com.syderia.intellidict.R.id.time;
    public static final int title = com.syderia.intellidict.R.id.title;
    public static final int title_template = com.syderia.intellidict.R.id.title_template;
    public static final int toggle_links = com.syderia.intellidict.R.string.toggle_links;
    public static final int toggle_reflow_mode = com.syderia.intellidict.R.string.toggle_reflow_mode;
    public static final int top = com.syderia.intellidict.R.id.top;
    public static final int topPanel = com.syderia.intellidict.R.id.topPanel;
    public static final int touch_translate_activated = com.syderia.intellidict.R.string.touch_translate_activated;
    public static final int touch_translate_deactivated = com.syderia.intellidict.R.string.touch_translate_deactivated;
    public static final int underline = com.syderia.intellidict.R.string.underline;
    public static final int up = com.syderia.intellidict.R.id.up;
    public static final int url_autocomplete_line;
    public static final int useLogo = com.syderia.intellidict.R.id.useLogo;
    public static final int version = com.syderia.intellidict.R.string.version;
    public static final int video_loading_progress;
    public static final int view_offset_helper;
    public static final int websites_settings_fragment;
    public static final int websites_settings_row;
    public static final int webview_container_fragment;
    public static final int webview_dialog_preference;
    public static final int wifi_state = com.syderia.intellidict.R.string.wifi_state;
    public static final int withText = com.syderia.intellidict.R.id.withText;
    public static final int wrap_content = com.syderia.intellidict.R.id.wrap_content;
    public static final int yes;
    public static final int yes_no_remember_dialog;
    /**
     * Cache of LayoutInflater's declared mFactory2 field, made accessible once. It stays null when
     * the lookup failed, and forceSetFactory2 then skips the write. Public and not final, so other
     * code can replace or clear it.
     */
    public static Field sLayoutInflaterFactory2Field;
    /**
     * Set after the first forceSetFactory2 call whether or not the lookup succeeded. A missing
     * field is therefore searched for and logged only once while the class stays loaded.
     */
    public static boolean sCheckedField;

    /**
     * Stores the layout only; nothing is read or registered here, so the listener has no effect
     * until something calls onApplyWindowInsets on it.
     */
    public AppUtils(ScrimInsetsFrameLayout scrimInsetsLayout) {
        this.scrimInsetsLayout = scrimInsetsLayout;
    }

    /**
     * Reproduces the layout's own inset handling from outside: it fills mInsets, recomputes
     * willNotDraw and requests a redraw. For example, four system window insets of 0 give Rect(0,
     * 0, 0, 0), which isEmpty, so the layout is told not to draw. A null mInsetForeground gives
     * the same result whatever the insets are.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v,
                                                  WindowInsetsCompat insets) {
        // scrimField returns null both when mInsets holds no Rect yet and when the field cannot be
        // read, so a fresh Rect is stored before first use. The set and isEmpty calls below cast
        // the re-read value to Rect and expect it present. Set mutates that Rect in place, so the
        // layout sees the new values without another write.
        if (scrimField("mInsets") == null)
            setScrimField("mInsets", new Rect());

        // Update the inset Rect
        ((Rect) scrimField("mInsets")).set(insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

        // Make sure we redraw
        scrimInsetsLayout
                .setWillNotDraw(((Rect) scrimField("mInsets"))
                        .isEmpty()
                        || (scrimField("mInsetForeground") == null));

        // Posts an invalidate for the next animation frame, so the layout repaints with the new
        // insets after this callback returns; it runs whether or not willNotDraw changed.
        ViewCompat.postInvalidateOnAnimation(scrimInsetsLayout);

        // Returns a copy with the system window insets zeroed, so views dispatched after this one
        // receive none of them; the insets object passed in keeps its values.
        return insets.consumeSystemWindowInsets();
    }

    // ScrimInsetsFrameLayout keeps its insets in private fields
    private Object scrimField(String name) {
        // Looks the field up by name on every call, so each read pays the reflection cost.
        // getDeclaredField finds only fields declared on ScrimInsetsFrameLayout itself, not ones
        // inherited from FrameLayout or above.
        try {
            Field f = ScrimInsetsFrameLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            // f.get on the layout instance returns the current value as Object; for mInsets that
            // is the same Rect the layout itself reads, not a copy.
            return f.get(scrimInsetsLayout);
        } catch (Exception e) {
            // Any failure, whether a missing name, denied access or wrong receiver, ends as null,
            // which callers cannot tell apart from a field that really holds null.
            return null;
        }
    }

    /**
     * Uses the same per-call name lookup as scrimField. value must match the field's declared
     * type, and a failure of any kind leaves the field unchanged with nothing reported to the
     * caller.
     */
    private void setScrimField(String name, Object value) {
        try {
            Field f = ScrimInsetsFrameLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(scrimInsetsLayout, value);
        } catch (Exception e) {
        }
    }

    /**
     * Applies the tint only when the drawable implements the support DrawableWrapper. Any other
     * drawable, and null, fails the instanceof test and is left as it is.
     */
    public static void setDrawableTint(Drawable drawable, int tintColor) {
        if (drawable instanceof DrawableWrapper) ((DrawableWrapper) drawable).setCompatTint(tintColor);
    }

    /**
     * Same guard as setDrawableTint. A ColorStateList lets the tint vary with the drawable's
     * state, such as pressed or disabled, instead of one fixed colour.
     */
    public static void setDrawableTintList(Drawable drawable, ColorStateList tintList) {
        if (drawable instanceof DrawableWrapper) ((DrawableWrapper) drawable).setCompatTintList(tintList);
    }

    /**
     * Sets how the tint combines with the drawable's own pixels, such as PorterDuff.Mode.SRC_IN.
     * It has no effect on drawables that are not a DrawableWrapper.
     */
    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        if (drawable instanceof DrawableWrapper) ((DrawableWrapper) drawable).setCompatTintMode(tintMode);
    }

    /**
     * Writes factory straight into the inflater's mFactory2 field, so it replaces whatever
     * Factory2 was there, without going through LayoutInflater's public setter. The field lookup
     * runs once and is cached in the two static fields above.
     */
    public static void forceSetFactory2(final LayoutInflater inflater,
                                        final LayoutInflater.Factory2 factory) {
        // Only the first call reaches this lookup. Later calls reuse the cached Field or, after a
        // failed lookup, go straight to the null check below.
        if (!sCheckedField) {
            try {
                // getDeclaredField searches LayoutInflater itself; inflater subclasses inherit the
                // field, so the cached Field works on any inflater passed later.
                sLayoutInflaterFactory2Field = LayoutInflater.class
                        .getDeclaredField("mFactory2");
                // mFactory2 is private in LayoutInflater. setAccessible lets set() below bypass
                // that check, and doing it once here covers every later call that uses the cached
                // Field.
                sLayoutInflaterFactory2Field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Logs with the throwable so the stack trace shows the failed lookup; the inflater
                // keeps whatever factory it already had.
                Log.e("LayoutInflaterCompatHC",
                        "forceSetFactory2 Could not find field 'mFactory2' on class "
                                + LayoutInflater.class.getName()
                                + "; inflation may have unexpected results.",
                        e);
            }
            // Marked even after NoSuchFieldException, so a failed lookup is logged once and never
            // retried.
            sCheckedField = true;
        }
        // Null means the lookup failed; the call then returns without touching the inflater.
        if (sLayoutInflaterFactory2Field != null) {
            try {
                // The inflater stores factory exactly as given, null included.
                sLayoutInflaterFactory2Field.set(inflater, factory);
            } catch (IllegalAccessException e) {
                // Logged with the inflater's toString and the exception; the inflater keeps its
                // previous factory and the caller is not told.
                Log.e("LayoutInflaterCompatHC",
                        "forceSetFactory2 could not set the Factory2 on LayoutInflater "
                                + inflater
                                + "; inflation may have unexpected results.", e);
            }
        }
    }

    /**
     * Decodes Base64 text into the DER bytes of an X.509 SubjectPublicKeyInfo and asks the RSA
     * KeyFactory for the key. Bad Base64 and bytes that are not an RSA public key both surface as
     * IllegalArgumentException after a log line. A missing RSA implementation becomes a
     * RuntimeException. The result is the kind of key verifySignature takes.
     */
    public static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            // Base64.DEFAULT uses the standard alphabet; input with incorrect padding throws
            // IllegalArgumentException, which the last catch below handles.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // KeyFactory.getInstance returns a new factory on each call; a missing RSA
            // implementation is the only route to NoSuchAlgorithmException here.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // Treated as unrecoverable and rethrown unchecked, with the original exception kept as
            // the cause.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            // The bytes decoded but do not form an X.509 RSA public key; the log line carries only
            // fixed text, while the rethrown exception keeps the original as its cause.
            String msg = "Invalid key specification.";
            Log.e("IABUtil/Security", msg);
            throw new IllegalArgumentException(e);
        } catch (IllegalArgumentException e) {
            // Wrapping in a new IllegalArgumentException gives callers one exception type for both
            // bad-input cases, bad Base64 and a bad key structure.
            String msg = "Base64 decoding failed.";
            Log.e("IABUtil/Security", msg);
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns true only when verify accepts the decoded signature over the bytes of signedData. A
     * mismatch, or any of the four caught exceptions, is logged and returns false. Null signedData
     * is not caught: getBytes on it throws NullPointerException to the caller.
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        Signature sig;
        try {
            // A new Signature object on every call, so no state carries over between
            // verifications; initVerify must come before update, and update before verify.
            sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes with no argument encodes with the platform default charset. Verification
            // succeeds only if the signer signed these exact bytes, so text beyond ASCII depends
            // on that charset.
            sig.update(signedData.getBytes());
            // The signature text is Base64-decoded inside the try, so malformed text lands in the
            // IllegalArgumentException branch and returns false rather than throwing.
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                // A mismatch gets its own log line, so the log tells a wrong signature apart from
                // the exception cases below.
                Log.e("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
        }
        // Shared exit for the four caught exceptions; only the successful verify above returns
        // true.
        return false;
    }

    static {
        // Runs once, when AppUtils is initialized, and gives each blank final its id. No
        // assignment reads another field, so their order does not matter.
        about_preference = com.syderia.intellidict.R.layout.about_preference;
        accessibility_preview = com.syderia.intellidict.R.layout.accessibility_preview;
        added_favorite = com.syderia.intellidict.R.string.added_favorite;
        bookmark_row = com.syderia.intellidict.R.layout.bookmark_row;
        bookmarks_fragment = com.syderia.intellidict.R.layout.bookmarks_fragment;
        cancel = com.syderia.intellidict.R.string.cancel;
        category_all = com.syderia.intellidict.R.string.category_all;
        category_apk = com.syderia.intellidict.R.string.category_apk;
        category_document = com.syderia.intellidict.R.string.category_document;
        category_favorite = com.syderia.intellidict.R.string.category_favorite;
        category_music = com.syderia.intellidict.R.string.category_music;
        category_other = com.syderia.intellidict.R.string.category_other;
        category_picture = com.syderia.intellidict.R.string.category_picture;
        category_theme = com.syderia.intellidict.R.string.category_theme;
        category_video = com.syderia.intellidict.R.string.category_video;
        category_zip = com.syderia.intellidict.R.string.category_zip;
        checkbox_layout = com.syderia.intellidict.R.layout.checkbox_layout;
        common_signin_btn_icon_dark = com.syderia.intellidict.R.drawable.common_signin_btn_icon_dark;
        common_signin_btn_icon_light = com.syderia.intellidict.R.drawable.common_signin_btn_icon_light;
        common_signin_btn_text_dark = com.syderia.intellidict.R.drawable.common_signin_btn_text_dark;
        common_signin_btn_text_light = com.syderia.intellidict.R.drawable.common_signin_btn_text_light;
        confirm = com.syderia.intellidict.R.string.confirm;
        confirm_know = com.syderia.intellidict.R.string.confirm_know;
        default_primary_folder = com.syderia.intellidict.R.string.default_primary_folder;
        dialog_select_type = com.syderia.intellidict.R.string.dialog_select_type;
        dialog_type_audio = com.syderia.intellidict.R.string.dialog_type_audio;
        dialog_type_image = com.syderia.intellidict.R.string.dialog_type_image;
        dialog_type_text = com.syderia.intellidict.R.string.dialog_type_text;
        dialog_type_video = com.syderia.intellidict.R.string.dialog_type_video;
        download_confirm_dialog = com.syderia.intellidict.R.layout.download_confirm_dialog;
        edit_bookmark_activity = com.syderia.intellidict.R.layout.edit_bookmark_activity;
        error_info_cant_send_folder = com.syderia.intellidict.R.string.error_info_cant_send_folder;
        expandable_list_header = com.syderia.intellidict.R.layout.expandable_list_header;
        expandable_list_item = com.syderia.intellidict.R.layout.expandable_list_item;
        fail_to_create_folder = com.syderia.intellidict.R.string.fail_to_create_folder;
        fail_to_rename = com.syderia.intellidict.R.string.fail_to_rename;
        favorite_photo = com.syderia.intellidict.R.string.favorite_photo;
        favorite_ringtone = com.syderia.intellidict.R.string.favorite_ringtone;
        favorite_screen_cap = com.syderia.intellidict.R.string.favorite_screen_cap;
        favorite_sdcard = com.syderia.intellidict.R.string.favorite_sdcard;
        file_size = com.syderia.intellidict.R.string.file_size;
        history_fragment = com.syderia.intellidict.R.layout.history_fragment;
        history_row = com.syderia.intellidict.R.layout.history_row;
        http_authentication_dialog = com.syderia.intellidict.R.layout.http_authentication_dialog;
        // ic_launcher and the four common_signin_btn fields above are the only R.drawable ids
        // assigned in this block.
        ic_launcher = com.syderia.intellidict.R.drawable.ic_launcher;
        javascript_prompt_dialog = com.syderia.intellidict.R.layout.javascript_prompt_dialog;
        legacy_phone_main_activity = com.syderia.intellidict.R.layout.legacy_phone_main_activity;
        legacy_phone_start_page_fragment = com.syderia.intellidict.R.layout.legacy_phone_start_page_fragment;
        list_of_found_documents = com.syderia.intellidict.R.string.list_of_found_documents;
        loading_documents = com.syderia.intellidict.R.string.loading_documents;
        menu_exit = com.syderia.intellidict.R.string.menu_exit;
        menu_item_sort = com.syderia.intellidict.R.string.menu_item_sort;
        menu_item_sort_date = com.syderia.intellidict.R.string.menu_item_sort_date;
        menu_item_sort_name = com.syderia.intellidict.R.string.menu_item_sort_name;
        menu_item_sort_size = com.syderia.intellidict.R.string.menu_item_sort_size;
        menu_item_sort_type = com.syderia.intellidict.R.string.menu_item_sort_type;
        multi_select_title = com.syderia.intellidict.R.string.multi_select_title;
        new_folder_name = com.syderia.intellidict.R.string.new_folder_name;
        no = com.syderia.intellidict.R.string.no;
        operation_create_folder = com.syderia.intellidict.R.string.operation_create_folder;
        operation_create_folder_message = com.syderia.intellidict.R.string.operation_create_folder_message;
        operation_delete_confirm_message = com.syderia.intellidict.R.string.operation_delete_confirm_message;
        operation_deleting = com.syderia.intellidict.R.string.operation_deleting;
        operation_hide_sys = com.syderia.intellidict.R.string.operation_hide_sys;
        operation_moving = com.syderia.intellidict.R.string.operation_moving;
        operation_paste = com.syderia.intellidict.R.string.operation_paste;
        operation_pasting = com.syderia.intellidict.R.string.operation_pasting;
        operation_refresh = com.syderia.intellidict.R.string.operation_refresh;
        operation_rename = com.syderia.intellidict.R.string.operation_rename;
        operation_rename_message = com.syderia.intellidict.R.string.operation_rename_message;
        operation_send = com.syderia.intellidict.R.string.operation_send;
        operation_show_sys = com.syderia.intellidict.R.string.operation_show_sys;
        operation_unfavorite = com.syderia.intellidict.R.string.operation_unfavorite;
        panel_layout = com.syderia.intellidict.R.layout.panel_layout;
        phone_main_activity = com.syderia.intellidict.R.layout.phone_main_activity;
        phone_start_page_fragment = com.syderia.intellidict.R.layout.phone_start_page_fragment;
        phone_url_bar = com.syderia.intellidict.R.layout.phone_url_bar;
        pref_primary_folder_summary = com.syderia.intellidict.R.string.pref_primary_folder_summary;
        removed_favorite = com.syderia.intellidict.R.string.removed_favorite;
        sd_card_available = com.syderia.intellidict.R.string.sd_card_available;
        sd_card_size = com.syderia.intellidict.R.string.sd_card_size;
        sd_folder = com.syderia.intellidict.R.string.sd_folder;
        search_engine_preference = com.syderia.intellidict.R.layout.search_engine_preference;
        seekbar_preference = com.syderia.intellidict.R.layout.seekbar_preference;
        // snackbar_action, snackbar_text and view_offset_helper are the blank finals in this block
        // that take R.id values; the rest take R.string, R.layout or R.drawable ids.
        snackbar_action = com.syderia.intellidict.R.id.snackbar_action;
        snackbar_text = com.syderia.intellidict.R.id.snackbar_text;
        spinner_preference = com.syderia.intellidict.R.layout.spinner_preference;
        ssl_exception_row = com.syderia.intellidict.R.layout.ssl_exception_row;
        start_page_row = com.syderia.intellidict.R.layout.start_page_row;
        tab_category = com.syderia.intellidict.R.string.tab_category;
        tab_sd = com.syderia.intellidict.R.string.tab_sd;
        tab_view = com.syderia.intellidict.R.layout.tab_view;
        tablet_main_activity = com.syderia.intellidict.R.layout.tablet_main_activity;
        tablet_start_page_fragment = com.syderia.intellidict.R.layout.tablet_start_page_fragment;
        tablet_url_bar = com.syderia.intellidict.R.layout.tablet_url_bar;
        url_autocomplete_line = com.syderia.intellidict.R.layout.url_autocomplete_line;
        video_loading_progress = com.syderia.intellidict.R.layout.video_loading_progress;
        view_offset_helper = com.syderia.intellidict.R.id.view_offset_helper;
        websites_settings_fragment = com.syderia.intellidict.R.layout.websites_settings_fragment;
        websites_settings_row = com.syderia.intellidict.R.layout.websites_settings_row;
        webview_container_fragment = com.syderia.intellidict.R.layout.webview_container_fragment;
        webview_dialog_preference = com.syderia.intellidict.R.layout.webview_dialog_preference;
        yes = com.syderia.intellidict.R.string.yes;
        yes_no_remember_dialog = com.syderia.intellidict.R.layout.yes_no_remember_dialog;
    }

    /**
     * Forwards context and key to Instance.handleFirstClick when Instance is set. With Instance
     * null the call does nothing and reports nothing.
     */
    public static void notifyInstance(Context context, String key) {
        if (Instance != null)
            Instance.handleFirstClick(context, key);
    }

    /**
     * Shared callback target assigned from elsewhere; public and not final, so any code can
     * replace or clear it. notifyInstance and lookupString both use whatever it holds when they
     * are called.
     */
    public static LookupCallbacks Instance;

    /**
     * Delegates id to Instance.translate and returns its result; with no Instance set it returns
     * the empty string without looking at id.
     */
    public static String lookupString(String id) {
        return Instance != null ? Instance.translate(id) : "";
    }

    /**
     * Asks the installed providers for a new MessageDigest of the named algorithm on every call.
     * Digests hold running state, so a fresh object per call keeps callers from sharing one. An
     * unknown name becomes a RuntimeException carrying only the message, not the original
     * exception.
     */
    public static MessageDigest getMessageDigest(final String type) {
        try {
            return MessageDigest.getInstance(type);
        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Hashes the UTF-8 bytes of message with MD5 and hex-encodes the 16-byte result as 32
     * characters. For example, the text é feeds two bytes, 0xC3 and 0xA9, not one. Null message
     * throws NullPointerException.
     */
    public static String md5Hex(String message) {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        // encodeHexString writes two lowercase characters per byte, high nibble first. A byte 0x0F
        // becomes "0f", keeping the leading zero, so the output is always 32 characters long.
        return org.apache.commons.codec.binary.Hex.encodeHexString(getMessageDigest("MD5").digest(bytes));
    }
}
