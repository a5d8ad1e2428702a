/*
 * Holds int constants, one per named entry, listed by name and grouped by name prefix, while their
 * values follow a different order. Some fields get their value in the declaration, which makes
 * them constant variables that Java copies into each using class when that class is compiled. The
 * rest are blank finals that get their value once, in the static block at the end, when the class
 * is first initialized. The values shown run from 2131165184 up to 2131166087, and no code here
 * reads or changes them after that.
 */
package app.landmarks;

/**
 * Final, so no subclass can add to or hide these members, and every member is a public static
 * final int, so the type holds no per-instance state. A field declared without a value must be
 * assigned exactly once in the static block, or the class does not compile, so a new blank field
 * also needs a new assignment there. The largest value, 2131166087, is 16317560 below
 * Integer.MAX_VALUE, so every constant is a positive int.
 */
public final class ResourceIds {
    /**
     * Values in the abc_ group run from 2131166060 to 2131166079, except 2131166077, which belongs
     * to status_bar_notification_info_overflow. abc_action_mode_done holds the lowest, 2131166060,
     * one below abc_action_bar_home_description at 2131166061. Name order and value order
     * therefore differ, and code that needs these values in ascending order has to sort them.
     */
    public static final int abc_action_bar_home_description = 2131166061;
    public static final int abc_action_bar_home_description_format = 2131166065;
    public static final int abc_action_bar_home_subtitle_description_format = 2131166066;
    public static final int abc_action_bar_up_description = 2131166062;
    public static final int abc_action_menu_overflow_description = 2131166063;
    public static final int abc_action_mode_done = 2131166060;
    public static final int abc_activity_chooser_view_see_all = 2131166074;
    public static final int abc_activitychooserview_choose_application = 2131166073;
    /**
     * The on and off pair runs against name order: abc_capital_on is 2131166078 and
     * abc_capital_off is 2131166079, so off sorts first by name but second by value.
     */
    public static final int abc_capital_off = 2131166079;
    public static final int abc_capital_on = 2131166078;
    public static final int abc_search_hint = 2131166068;
    public static final int abc_searchview_description_clear = 2131166070;
    public static final int abc_searchview_description_query = 2131166069;
    public static final int abc_searchview_description_search = 2131166067;
    public static final int abc_searchview_description_submit = 2131166071;
    public static final int abc_searchview_description_voice = 2131166072;
    public static final int abc_shareactionprovider_share_with = 2131166076;
    public static final int abc_shareactionprovider_share_with_application = 2131166075;
    public static final int abc_toolbar_collapse_description = 2131166064;
    /**
     * appbar_scrolling_view_behavior at 2131166080 and character_counter_pattern at 2131166081 are
     * consecutive values even though many names sort between them, and v7_preference_on and
     * v7_preference_off continue at 2131166082 and 2131166083.
     */
    public static final int appbar_scrolling_view_behavior = 2131166080;
    /**
     * The inline application_ values count down by one per line: application_disclaimer is
     * 2131165437, application_eula 2131165436, application_help_content 2131165435,
     * application_help_title 2131165434, down to application_support_thanks_for_using_1p at
     * 2131165432. Here value order is the reverse of name order.
     */
    public static final int application_disclaimer = 2131165437;
    public static final int application_eula = 2131165436;
    public static final int application_help_content = 2131165435;
    public static final int application_help_title = 2131165434;
    /**
     * application_language has no initializer, so it is not a constant variable, and its
     * 2131165185 comes from the static block. Reading this field first initializes the class.
     * Reading an inline field such as application_eula does not, because that value is already
     * fixed in the reading class. A blank final like this one also cannot serve as a switch case
     * label.
     */
    public static final int application_language;
    public static final int application_support_comment_on_store_1p = 2131165433;
    public static final int application_support_thanks_for_using_1p = 2131165432;
    /**
     * application_units is assigned 2131165184 in the static block, the lowest value in the class,
     * one below application_language.
     */
    public static final int application_units;
    /**
     * Inline and static-block assignments are interleaved within the atk_metadata_ values:
     * access_key gets 2131165773 in the static block, address is inline at 2131165774, audio gets
     * 2131165775 in the static block, and author is inline at 2131165776. How a field is assigned
     * therefore says nothing about where its value falls.
     */
    public static final int atk_metadata_access_key;
    public static final int atk_metadata_address = 2131165774;
    public static final int atk_metadata_audio;
    public static final int atk_metadata_author = 2131165776;
    public static final int atk_metadata_battery;
    public static final int atk_metadata_charset;
    public static final int atk_metadata_color;
    public static final int atk_metadata_comment;
    public static final int atk_metadata_copyright;
    public static final int atk_metadata_creator;
    public static final int atk_metadata_data;
    public static final int atk_metadata_date;
    public static final int atk_metadata_density;
    public static final int atk_metadata_description;
    public static final int atk_metadata_description_none = 2131165787;
    public static final int atk_metadata_direction = 2131165788;
    public static final int atk_metadata_dyncolor = 2131165789;
    public static final int atk_metadata_email;
    public static final int atk_metadata_energy;
    public static final int atk_metadata_file_data;
    public static final int atk_metadata_file_path;
    public static final int atk_metadata_group;
    public static final int atk_metadata_icon;
    public static final int atk_metadata_id;
    public static final int atk_metadata_keywords;
    public static final int atk_metadata_location;
    public static final int atk_metadata_location_accuracy;
    public static final int atk_metadata_location_azimuth;
    /**
     * The azimuth variants come before their base by value: atk_metadata_location_azimuth_grid is
     * 2131165800 and atk_metadata_location_azimuth_mag is 2131165801, while
     * atk_metadata_location_azimuth itself gets 2131165802 in the static block.
     */
    public static final int atk_metadata_location_azimuth_grid = 2131165800;
    public static final int atk_metadata_location_azimuth_mag = 2131165801;
    public static final int atk_metadata_location_barometric_elevation;
    public static final int atk_metadata_location_convergence;
    public static final int atk_metadata_location_coordinates;
    public static final int atk_metadata_location_declination;
    public static final int atk_metadata_location_elevation;
    public static final int atk_metadata_location_heading;
    public static final int atk_metadata_location_latitude;
    public static final int atk_metadata_location_longitude;
    /**
     * atk_metadata_location_relative_1p is inline at 2131165812, one below
     * atk_metadata_location_reverse_1p, which gets 2131165813 in the static block.
     */
    public static final int atk_metadata_location_relative_1p = 2131165812;
    public static final int atk_metadata_location_reverse_1p;
    public static final int atk_metadata_location_satellites;
    public static final int atk_metadata_location_variation;
    public static final int atk_metadata_mapping_crs_geoid;
    public static final int atk_metadata_mapping_crs_projection;
    public static final int atk_metadata_mapping_scale;
    public static final int atk_metadata_name;
    public static final int atk_metadata_network;
    public static final int atk_metadata_password;
    public static final int atk_metadata_phonenumber = 2131165821;
    public static final int atk_metadata_picture;
    public static final int atk_metadata_pictures;
    public static final int atk_metadata_place = 2131165824;
    public static final int atk_metadata_power;
    public static final int atk_metadata_pressure;
    public static final int atk_metadata_pressure_sealevel;
    public static final int atk_metadata_size;
    public static final int atk_metadata_source;
    public static final int atk_metadata_statistics;
    public static final int atk_metadata_statistics_area;
    public static final int atk_metadata_statistics_average;
    public static final int atk_metadata_statistics_calories;
    public static final int atk_metadata_statistics_distance;
    public static final int atk_metadata_statistics_distance_from_center;
    public static final int atk_metadata_statistics_duration;
    public static final int atk_metadata_statistics_elevations;
    public static final int atk_metadata_statistics_elevations_gain;
    public static final int atk_metadata_statistics_elevations_loss;
    public static final int atk_metadata_statistics_elevations_mean_inclines;
    public static final int atk_metadata_statistics_eta;
    public static final int atk_metadata_statistics_ete;
    public static final int atk_metadata_statistics_in_motion;
    /**
     * atk_metadata_statistics_incline is inline at 2131165843, between _ete at 2131165842 and
     * _in_motion at 2131165844, both assigned in the static block.
     */
    public static final int atk_metadata_statistics_incline = 2131165843;
    public static final int atk_metadata_statistics_length;
    public static final int atk_metadata_statistics_max;
    public static final int atk_metadata_statistics_min;
    public static final int atk_metadata_statistics_pace;
    public static final int atk_metadata_statistics_progress_done_so_far;
    public static final int atk_metadata_statistics_progress_remaining_on_path;
    /**
     * atk_metadata_statistics_progress_remaining_to_1p is inline at 2131165851, right after
     * _progress_remaining_on_path at 2131165850 and right before _speed at 2131165852.
     * _speed_vertical, also inline, follows _speed at 2131165853.
     */
    public static final int atk_metadata_statistics_progress_remaining_to_1p = 2131165851;
    public static final int atk_metadata_statistics_speed;
    public static final int atk_metadata_statistics_speed_vertical = 2131165853;
    public static final int atk_metadata_statistics_stopped;
    public static final int atk_metadata_statistics_time;
    public static final int atk_metadata_statistics_total;
    /**
     * atk_metadata_style at 2131165857 and atk_metadata_temperature at 2131165858 are consecutive
     * inline values, placed between atk_metadata_statistics_total at 2131165856 and
     * atk_metadata_type at 2131165859.
     */
    public static final int atk_metadata_style = 2131165857;
    public static final int atk_metadata_temperature = 2131165858;
    public static final int atk_metadata_type;
    public static final int atk_metadata_url;
    public static final int atk_metadata_username;
    public static final int atk_metadata_version;
    public static final int atk_metadata_vertical;
    public static final int atk_metadata_weight;
    /**
     * The background_service_ trio runs from 2131165648 to 2131165650 in name order. The killed
     * entry is inline, and the two request entries get 2131165649 and 2131165650 in the static
     * block. tracker_settings_use_barometer_desc, at 2131165647, sits just below.
     */
    public static final int background_service_killed_s = 2131165648;
    public static final int background_service_request_disable_brand_optimizations_1p_s;
    public static final int background_service_request_ignore_battery_optimizations_1p_s;
    public static final int barometer_calibrate_current_2p;
    public static final int barometer_calibrate_elevation;
    public static final int barometer_calibrate_text;
    public static final int barometer_forecast_1p;
    public static final int barometer_forecast_bad;
    public static final int barometer_forecast_good;
    public static final int barometer_forecast_variable;
    public static final int canvas_feature_disabled;
    public static final int character_counter_pattern = 2131166081;
    public static final int core_advanced_settings;
    public static final int core_advanced_settings_displaimer_s;
    public static final int core_backups_backup_large_data_s;
    public static final int core_backups_backup_success_s;
    public static final int core_backups_backup_too_large_s;
    /**
     * The two list entries are reversed by value: core_backups_list_empty_s is 2131165444 and
     * core_backups_list_create_s is 2131165445. These two take the lowest backups values, ahead of
     * the backup and restore messages assigned in the static block.
     */
    public static final int core_backups_list_create_s = 2131165445;
    public static final int core_backups_list_empty_s = 2131165444;
    public static final int core_backups_restore_merge_s;
    public static final int core_backups_restore_replace_s;
    public static final int core_backups_restore_restart_s;
    public static final int core_backups_restore_warning_s;
    /**
     * core_beta_version, at 2131165440, lies between the core_loader_ pair at 2131165438 and
     * 2131165439 and core_safecheck_bad_signature at 2131165441.
     */
    public static final int core_beta_version = 2131165440;
    public static final int core_button_about;
    public static final int core_button_activate;
    public static final int core_button_all;
    /**
     * core_button_automatic, inline at 2131165232, fits between core_button_all at 2131165231 and
     * core_button_backup at 2131165233, both assigned in the static block.
     */
    public static final int core_button_automatic = 2131165232;
    public static final int core_button_backup;
    public static final int core_button_browse;
    public static final int core_button_calibrate;
    public static final int core_button_cancel;
    public static final int core_button_clipboard;
    public static final int core_button_close;
    public static final int core_button_compare;
    public static final int core_button_contact_us;
    public static final int core_button_convert_to;
    public static final int core_button_copy;
    public static final int core_button_create;
    public static final int core_button_cut;
    public static final int core_button_delete;
    /**
     * core_button_deselect, at 2131165296, is out of name order: it follows
     * core_button_undisplay_all_other at 2131165295 and comes before core_button_update at
     * 2131165297.
     */
    public static final int core_button_deselect = 2131165296;
    public static final int core_button_details;
    public static final int core_button_disable;
    public static final int core_button_display;
    public static final int core_button_edit;
    public static final int core_button_edit_color;
    public static final int core_button_edit_details;
    /**
     * core_button_empty and core_button_enter_coupon take 2131165252 and 2131165253, between
     * core_button_edit_details at 2131165251 and core_button_exit at 2131165254.
     */
    public static final int core_button_empty = 2131165252;
    public static final int core_button_enter_coupon = 2131165253;
    public static final int core_button_exit;
    public static final int core_button_export_as;
    public static final int core_button_filter;
    public static final int core_button_fullscreen;
    /**
     * core_button_gallery, at 2131165258, sits between core_button_fullscreen at 2131165257 and
     * core_button_group at 2131165259.
     */
    public static final int core_button_gallery = 2131165258;
    public static final int core_button_group;
    public static final int core_button_hide;
    public static final int core_button_import;
    public static final int core_button_insert_here;
    public static final int core_button_install;
    public static final int core_button_jump_to;
    /**
     * core_button_leave_comment, at 2131165301, starts the tail of the button values after
     * core_button_zoom at 2131165300. support_forum, privacy_policy and terms_of_use follow at
     * 2131165302, 2131165303 and 2131165304, though by name they sort much earlier.
     */
    public static final int core_button_leave_comment = 2131165301;
    public static final int core_button_more;
    public static final int core_button_move_bottom;
    public static final int core_button_move_down;
    public static final int core_button_move_top;
    public static final int core_button_move_up;
    public static final int core_button_no;
    public static final int core_button_none;
    public static final int core_button_ok;
    public static final int core_button_online_help;
    public static final int core_button_open;
    public static final int core_button_open_url;
    public static final int core_button_open_with;
    public static final int core_button_open_with_direction;
    public static final int core_button_open_with_external;
    public static final int core_button_open_with_navigation;
    public static final int core_button_open_with_street_view;
    public static final int core_button_paste;
    public static final int core_button_privacy_policy;
    /**
     * core_button_purchase, at 2131165278, sits between core_button_paste at 2131165277 and
     * core_button_refresh at 2131165279.
     */
    public static final int core_button_purchase = 2131165278;
    public static final int core_button_refresh;
    public static final int core_button_rename;
    public static final int core_button_report_errors;
    public static final int core_button_reset;
    public static final int core_button_restore;
    public static final int core_button_resume;
    public static final int core_button_reverse_order;
    public static final int core_button_save;
    public static final int core_button_search;
    /**
     * core_button_select, at 2131165288, sits between core_button_search at 2131165287 and
     * core_button_settings at 2131165289.
     */
    public static final int core_button_select = 2131165288;
    public static final int core_button_settings;
    public static final int core_button_share;
    public static final int core_button_start;
    public static final int core_button_start_new;
    public static final int core_button_stop;
    public static final int core_button_support_forum;
    public static final int core_button_terms_of_use;
    public static final int core_button_undisplay;
    public static final int core_button_undisplay_all_other;
    public static final int core_button_update;
    public static final int core_button_whats_new;
    public static final int core_button_yes;
    public static final int core_button_zoom;
    /**
     * The tile states take 2131165867 to 2131165870 in the order queuing, connecting,
     * not_available, local_storage_only, which is not their name order. core_toolkit_error_intent
     * and core_toolkit_error_intent_compat sit just below, at 2131165865 and 2131165866.
     */
    public static final int core_canvas_online_tile_connecting = 2131165868;
    public static final int core_canvas_online_tile_local_storage_only = 2131165870;
    public static final int core_canvas_online_tile_not_available;
    public static final int core_canvas_online_tile_queuing = 2131165867;
    public static final int core_details_category_geocaching;
    public static final int core_details_category_metadata;
    public static final int core_details_no_information;
    public static final int core_explorer_address_device;
    public static final int core_explorer_address_downloads;
    public static final int core_explorer_address_media;
    public static final int core_explorer_address_sdcard;
    public static final int core_explorer_address_storage;
    /**
     * Singular and plural are reversed by value: core_explorer_bookmark is 2131165407, while
     * core_explorer_bookmarks gets 2131165406 in the static block.
     */
    public static final int core_explorer_bookmark = 2131165407;
    public static final int core_explorer_bookmarks;
    public static final int core_explorer_category_files;
    public static final int core_explorer_category_files_typed_1p;
    public static final int core_explorer_category_folders;
    public static final int core_explorer_category_importables;
    /**
     * core_explorer_cell_empty, at 2131165400, is followed by core_explorer_file_doesnt_exist at
     * 2131165401, core_explorer_scanning_1p at 2131165402 and core_explorer_folder_create_desc at
     * 2131165403, so these explorer values follow neither name order nor any one naming group.
     */
    public static final int core_explorer_cell_empty = 2131165400;
    public static final int core_explorer_context_group_display_mode;
    public static final int core_explorer_context_group_display_mode_list;
    public static final int core_explorer_context_group_display_mode_preview;
    /**
     * core_explorer_context_group_multiselect, at 2131165413, sits between _sort_title at
     * 2131165412 and _display_mode at 2131165414.
     */
    public static final int core_explorer_context_group_multiselect = 2131165413;
    public static final int core_explorer_context_group_sort_title;
    public static final int core_explorer_file_doesnt_exist;
    public static final int core_explorer_folder_create_desc;
    /**
     * The limited variant is one above its base: core_explorer_folder_permission_s is 2131165404
     * and core_explorer_folder_permission_limited_s is 2131165405.
     */
    public static final int core_explorer_folder_permission_limited_s = 2131165405;
    public static final int core_explorer_folder_permission_s = 2131165404;
    public static final int core_explorer_item_copy_success_s;
    public static final int core_explorer_item_delete_success_s;
    public static final int core_explorer_item_move_success_s;
    public static final int core_explorer_item_rename_success_s;
    public static final int core_explorer_name_file;
    public static final int core_explorer_name_file_typed_1p;
    public static final int core_explorer_name_folder;
    public static final int core_explorer_nb_file_1p;
    public static final int core_explorer_nb_files_1p;
    public static final int core_explorer_nb_folder_1p;
    public static final int core_explorer_nb_folders_1p;
    /**
     * The unknown-file pair comes right after the folder and file counts: singular at 2131165428,
     * plural at 2131165429, with the singular one below the plural as in the other count pairs.
     */
    public static final int core_explorer_nb_unknown_file_1p = 2131165428;
    public static final int core_explorer_nb_unknown_files_1p = 2131165429;
    public static final int core_explorer_scanning_1p = 2131165402;
    /**
     * The two explorer settings end the core_explorer_ values, fast_scroll at 2131165430 before
     * collapsible_sections at 2131165431. application_support_thanks_for_using_1p picks up at
     * 2131165432.
     */
    public static final int core_explorer_setting_collapsible_sections = 2131165431;
    public static final int core_explorer_setting_fast_scroll = 2131165430;
    public static final int core_features_add_support_1p;
    /**
     * core_features_get_more and core_features_manage take 2131165459 and 2131165460.
     * core_features_add_support_1p, assigned in the static block, follows at 2131165461.
     */
    public static final int core_features_get_more = 2131165459;
    public static final int core_features_manage = 2131165460;
    /**
     * The graphics axis descriptions follow one sequence: none 2131165885, altitude_geoid
     * 2131165886, altitude_baro 2131165887, altitude_diff_desc 2131165889, speed 2131165890,
     * incline 2131165891, pressure_raw 2131165892, pressure_sl 2131165893, accuracy 2131165894,
     * battery 2131165895, network 2131165896. 2131165888 is left for altitude_diff_title, assigned
     * in the static block.
     */
    public static final int core_graphics_axis_accuracy_desc = 2131165894;
    public static final int core_graphics_axis_altitude_baro_desc = 2131165887;
    public static final int core_graphics_axis_altitude_diff_desc = 2131165889;
    public static final int core_graphics_axis_altitude_diff_title;
    public static final int core_graphics_axis_altitude_geoid_desc = 2131165886;
    public static final int core_graphics_axis_battery_desc = 2131165895;
    public static final int core_graphics_axis_incline_desc = 2131165891;
    public static final int core_graphics_axis_network_desc = 2131165896;
    public static final int core_graphics_axis_none_desc = 2131165885;
    public static final int core_graphics_axis_pressure_raw_desc = 2131165892;
    public static final int core_graphics_axis_pressure_sl_desc = 2131165893;
    public static final int core_graphics_axis_speed_desc = 2131165890;
    public static final int core_graphics_category_events;
    public static final int core_graphics_category_profile;
    public static final int core_graphics_not_enough_data;
    /**
     * core_graphics_title_y is 2131165883, one below core_graphics_title_x at 2131165884, so y
     * comes before x by value, and both sit right before core_graphics_axis_none_desc.
     */
    public static final int core_graphics_title_x = 2131165884;
    public static final int core_graphics_title_y = 2131165883;
    public static final int core_graphics_touch_profile;
    public static final int core_loader_loading;
    public static final int core_loader_restoring;
    public static final int core_locker_next_s;
    public static final int core_locker_unlock_s;
    public static final int core_menu_long_press_hint_s;
    public static final int core_routing_method_cycling;
    public static final int core_routing_method_driving;
    public static final int core_routing_method_transit;
    public static final int core_routing_method_walking;
    public static final int core_safecheck_bad_signature;
    public static final int core_screensaver_name;
    public static final int core_submenu_display_grid;
    public static final int core_submenu_display_radius_ruler;
    public static final int core_submenu_display_secondary_grid;
    public static final int core_submenu_hide_menu;
    public static final int core_submenu_lock_screen;
    public static final int core_submenu_night_mode;
    public static final int core_submenu_print_map;
    public static final int core_submenu_screen_center_coordinates;
    public static final int core_submenu_title_display;
    public static final int core_submenu_title_options;
    public static final int core_toolkit_aborted;
    public static final int core_toolkit_custom;
    public static final int core_toolkit_custom_item;
    public static final int core_toolkit_error;
    public static final int core_toolkit_error_action_failed_s_1p;
    public static final int core_toolkit_error_application_found_s_1p;
    public static final int core_toolkit_error_application_not_found_s_1p;
    public static final int core_toolkit_error_data_corrupted_s;
    /**
     * core_toolkit_error_device_locked_s, at 2131165379, ends the run of error messages.
     * core_toolkit_error_report_message_1p follows at 2131165380.
     */
    public static final int core_toolkit_error_device_locked_s = 2131165379;
    /**
     * These two intent errors sit far from the other core_toolkit_ values, at 2131165865 and
     * 2131165866, just below the core_canvas_online_tile_ states.
     */
    public static final int core_toolkit_error_intent = 2131165865;
    public static final int core_toolkit_error_intent_compat = 2131165866;
    public static final int core_toolkit_error_intent_input_s;
    public static final int core_toolkit_error_limited_features_s;
    public static final int core_toolkit_error_network;
    public static final int core_toolkit_error_no_network;
    public static final int core_toolkit_error_occured_s;
    /**
     * core_toolkit_error_out_of_memory_s at 2131165369 and core_toolkit_error_storage_configure_s
     * at 2131165371 bracket core_toolkit_error_storage_s, which gets 2131165370 in the static
     * block.
     */
    public static final int core_toolkit_error_out_of_memory_s = 2131165369;
    public static final int core_toolkit_error_report_message_1p;
    public static final int core_toolkit_error_service_unavailable_s;
    public static final int core_toolkit_error_storage_configure_s = 2131165371;
    public static final int core_toolkit_error_storage_s;
    public static final int core_toolkit_error_unknown;
    public static final int core_toolkit_error_write_no_grants_s;
    public static final int core_toolkit_error_write_no_space_left_s;
    public static final int core_toolkit_exported_items;
    public static final int core_toolkit_field_required;
    public static final int core_toolkit_loading;
    /**
     * core_toolkit_long_press_edit, at 2131165358, sits between core_toolkit_field_required at
     * 2131165357 and core_toolkit_custom at 2131165359.
     */
    public static final int core_toolkit_long_press_edit = 2131165358;
    public static final int core_toolkit_message_item_saved_s;
    public static final int core_toolkit_message_restart_application_s;
    /**
     * core_toolkit_optional, at 2131165355, sits between core_toolkit_aborted at 2131165354 and
     * core_toolkit_other at 2131165356.
     */
    public static final int core_toolkit_optional = 2131165355;
    public static final int core_toolkit_other;
    /**
     * The three background-location entries are consecutive in name order: description 2131165386,
     * privacy 2131165387, question 2131165388.
     */
    public static final int core_toolkit_permissions_background_location_description_s = 2131165386;
    public static final int core_toolkit_permissions_background_location_privacy_s = 2131165387;
    public static final int core_toolkit_permissions_background_location_question_s = 2131165388;
    public static final int core_toolkit_permissions_location_name;
    public static final int core_toolkit_permissions_not_granted_s;
    /**
     * core_toolkit_permissions_storage_name, at 2131165385, is one above
     * core_toolkit_permissions_location_name at 2131165384.
     */
    public static final int core_toolkit_permissions_storage_name = 2131165385;
    public static final int core_toolkit_please_wait;
    public static final int core_toolkit_question_are_you_sure_s;
    public static final int core_toolkit_question_confirm_exit_s;
    /**
     * core_toolkit_question_do_not_ask_again_s, at 2131165391, sits between _are_you_sure_s at
     * 2131165390 and _confirm_exit_s at 2131165392.
     */
    public static final int core_toolkit_question_do_not_ask_again_s = 2131165391;
    public static final int core_toolkit_question_file_already_imported_s;
    public static final int core_toolkit_question_replace_existing_item_s;
    public static final int core_toolkit_share_location_1p;
    public static final int core_toolkit_share_location_named_2p;
    public static final int core_toolkit_success;
    public static final int core_toolkit_swipe_up_for_options;
    /**
     * core_utils_all_1p at 2131165310 and core_utils_selected_1p at 2131165311 follow
     * core_utils_opacity_1p at 2131165309 and come before the size entries that start at
     * 2131165312.
     */
    public static final int core_utils_all_1p = 2131165310;
    public static final int core_utils_default;
    public static final int core_utils_error_1p;
    public static final int core_utils_errors_1p;
    public static final int core_utils_item_1p;
    public static final int core_utils_items_1p;
    public static final int core_utils_opacity_1p;
    public static final int core_utils_selected_1p = 2131165311;
    public static final int core_utils_session_only;
    public static final int core_utils_size_high;
    public static final int core_utils_size_large;
    public static final int core_utils_size_low;
    public static final int core_utils_size_medium;
    public static final int core_utils_size_small;
    public static final int core_utils_size_very_high;
    public static final int core_utils_size_very_large;
    public static final int core_utils_size_very_low;
    public static final int core_utils_size_very_small;
    public static final int core_utils_units_angle_degree;
    /**
     * The area abbreviations go are 2131165335, hectare 2131165336, acre 2131165337, which is not
     * name order.
     */
    public static final int core_utils_units_area_acre_abbrev = 2131165337;
    public static final int core_utils_units_area_are_abbrev = 2131165335;
    public static final int core_utils_units_area_hectare_abbrev = 2131165336;
    public static final int core_utils_units_cardinals_abbrev;
    /**
     * The distance abbreviations are numbered meter 2131165326, kilometer 2131165327, foot
     * 2131165328, yard 2131165329, mile 2131165330, nautical_mile 2131165331.
     */
    public static final int core_utils_units_distance_foot_abbrev = 2131165328;
    public static final int core_utils_units_distance_kilometer_abbrev = 2131165327;
    public static final int core_utils_units_distance_meter;
    public static final int core_utils_units_distance_meter_abbrev = 2131165326;
    public static final int core_utils_units_distance_mile_abbrev = 2131165330;
    public static final int core_utils_units_distance_nautical_mile_abbrev = 2131165331;
    public static final int core_utils_units_distance_yard_abbrev = 2131165329;
    /**
     * Energy and power close the units: kcal 2131165343, wh 2131165344, w 2131165345.
     * cardinals_abbrev follows at 2131165346 in the static block.
     */
    public static final int core_utils_units_energy_kcal_abbrev = 2131165343;
    public static final int core_utils_units_energy_wh_abbrev = 2131165344;
    public static final int core_utils_units_power_w_abbrev = 2131165345;
    /**
     * The pressure abbreviations are numbered hpa 2131165338, mmhg 2131165339, inhg 2131165340.
     */
    public static final int core_utils_units_pressure_hpa_abbrev = 2131165338;
    public static final int core_utils_units_pressure_inhg_abbrev = 2131165340;
    public static final int core_utils_units_pressure_mmhg_abbrev = 2131165339;
    /**
     * The speed abbreviations are numbered kmh 2131165332, mph 2131165333, knot 2131165334,
     * directly after nautical_mile at 2131165331.
     */
    public static final int core_utils_units_speed_kmh_abbrev = 2131165332;
    public static final int core_utils_units_speed_knot_abbrev = 2131165334;
    public static final int core_utils_units_speed_mph_abbrev = 2131165333;
    public static final int core_utils_units_time_hour_abbrev;
    public static final int core_utils_units_time_minute_abbrev;
    public static final int core_utils_units_time_second_abbrev;
    /**
     * The weight abbreviations, kg 2131165341 and lbs 2131165342, sit between the pressure and
     * energy values.
     */
    public static final int core_utils_units_weigth_kg_abbrev = 2131165341;
    public static final int core_utils_units_weigth_lbs_abbrev = 2131165342;
    public static final int core_workspace_default;
    public static final int core_workspace_switch;
    public static final int geolocation_info_high_accuracy_disable_s;
    /**
     * Each rate title is one below its description: precise 2131165618 and 2131165619, medium
     * 2131165620 and 2131165621, economy 2131165622 and 2131165623. geolocation_rate_second at
     * 2131165616 and geolocation_rate_seconds_1p at 2131165617 come just before them.
     */
    public static final int geolocation_rate_economy_desc = 2131165623;
    public static final int geolocation_rate_economy_title = 2131165622;
    public static final int geolocation_rate_medium_desc = 2131165621;
    public static final int geolocation_rate_medium_title = 2131165620;
    public static final int geolocation_rate_precise_desc = 2131165619;
    public static final int geolocation_rate_precise_title = 2131165618;
    public static final int geolocation_rate_second = 2131165616;
    public static final int geolocation_rate_seconds_1p = 2131165617;
    public static final int geolocation_rate_title;
    public static final int geolocation_satellite_abbrev;
    /**
     * The source descriptions here pair with titles one below them: auto_desc 2131165608 follows
     * auto_title 2131165607, gps_desc 2131165610 follows gps_title 2131165609, and network and
     * passive follow the same pattern at 2131165611 to 2131165614.
     */
    public static final int geolocation_source_auto_desc = 2131165608;
    public static final int geolocation_source_auto_title;
    public static final int geolocation_source_disabled;
    public static final int geolocation_source_gps_desc = 2131165610;
    public static final int geolocation_source_gps_title;
    public static final int geolocation_source_network_desc = 2131165612;
    public static final int geolocation_source_network_title = 2131165611;
    public static final int geolocation_source_none_desc;
    public static final int geolocation_source_passive_desc = 2131165614;
    public static final int geolocation_source_passive_title = 2131165613;
    public static final int geolocation_source_title;
    /**
     * geolocation_state_listening_to_1p at 2131165598 and geolocation_state_source_disabled_1p at
     * 2131165599 sit between _waiting_location_1p at 2131165597 and _not_active at 2131165600.
     */
    public static final int geolocation_state_listening_to_1p = 2131165598;
    public static final int geolocation_state_not_active;
    public static final int geolocation_state_source_disabled_1p = 2131165599;
    public static final int geolocation_state_waiting_location_1p;
    public static final int geolocation_status_fix_1p;
    public static final int geolocation_submenu_barometer;
    public static final int geolocation_submenu_dashboard;
    public static final int geolocation_submenu_display_information;
    public static final int geolocation_submenu_display_location_line;
    public static final int geolocation_submenu_geolocation;
    public static final int geolocation_submenu_rotate;
    public static final int geolocation_submenu_title;
    public static final int geolocation_submenu_tracker;
    public static final int geolocation_submenu_tracker_information;
    public static final int landmarks_activity;
    public static final int landmarks_activity_aeroplane;
    public static final int landmarks_activity_air;
    public static final int landmarks_activity_atv;
    public static final int landmarks_activity_autobus;
    public static final int landmarks_activity_bicycle;
    public static final int landmarks_activity_boat;
    public static final int landmarks_activity_cablecar;
    public static final int landmarks_activity_canoe;
    public static final int landmarks_activity_drive;
    public static final int landmarks_activity_helicopter;
    public static final int landmarks_activity_hike;
    public static final int landmarks_activity_horse;
    public static final int landmarks_activity_motorcycle;
    public static final int landmarks_activity_nordic;
    public static final int landmarks_activity_offroad;
    public static final int landmarks_activity_paragliding;
    public static final int landmarks_activity_rickshaw;
    public static final int landmarks_activity_roller;
    public static final int landmarks_activity_run;
    public static final int landmarks_activity_sail;
    public static final int landmarks_activity_scooter;
    public static final int landmarks_activity_skate;
    public static final int landmarks_activity_ski;
    public static final int landmarks_activity_skimo;
    public static final int landmarks_activity_sled;
    public static final int landmarks_activity_snowmobile;
    public static final int landmarks_activity_snowshoe;
    public static final int landmarks_activity_trail;
    public static final int landmarks_activity_train;
    public static final int landmarks_activity_tram;
    public static final int landmarks_activity_walk;
    public static final int landmarks_activity_water;
    public static final int landmarks_context_menu_auto_target;
    public static final int landmarks_context_menu_dynamic_profile;
    public static final int landmarks_context_menu_edit_points;
    public static final int landmarks_context_menu_edit_profile;
    public static final int landmarks_context_menu_split_here;
    public static final int landmarks_context_menu_split_points;
    public static final int landmarks_context_menu_target_remove;
    public static final int landmarks_context_menu_target_set;
    public static final int landmarks_control_time_bulk_start;
    public static final int landmarks_create_area_desc;
    public static final int landmarks_create_autorouting_desc;
    public static final int landmarks_create_autorouting_title;
    public static final int landmarks_create_circle_desc;
    public static final int landmarks_create_circle_title;
    public static final int landmarks_create_dialog_category_tools;
    public static final int landmarks_create_fastrouting_title;
    public static final int landmarks_create_file_desc;
    public static final int landmarks_create_measure_desc;
    public static final int landmarks_create_measure_title;
    public static final int landmarks_create_path_desc;
    /**
     * landmarks_create_picture_desc, at 2131165547, follows landmarks_create_waypoint_desc at
     * 2131165546 and comes before landmarks_create_set_desc at 2131165548.
     */
    public static final int landmarks_create_picture_desc = 2131165547;
    public static final int landmarks_create_proximity_desc;
    public static final int landmarks_create_quick_waypoint;
    public static final int landmarks_create_route_desc;
    public static final int landmarks_create_set_desc;
    public static final int landmarks_create_side_draw;
    public static final int landmarks_create_side_move_to_center;
    public static final int landmarks_create_side_new_segment;
    public static final int landmarks_create_side_save;
    public static final int landmarks_create_side_skip;
    public static final int landmarks_create_side_title;
    public static final int landmarks_create_side_undo;
    public static final int landmarks_create_slope_desc;
    public static final int landmarks_create_slope_title;
    public static final int landmarks_create_text_desc;
    public static final int landmarks_create_text_title;
    public static final int landmarks_create_waypoint_desc;
    public static final int landmarks_details_no_data_elevation;
    public static final int landmarks_details_no_data_time;
    public static final int landmarks_details_statistics_events;
    public static final int landmarks_details_statistics_events_break_1p;
    public static final int landmarks_details_statistics_events_end_1p;
    public static final int landmarks_details_statistics_events_max_elevation_1p;
    public static final int landmarks_details_statistics_events_max_speed_1p;
    public static final int landmarks_details_statistics_events_min_elevation_1p;
    public static final int landmarks_details_statistics_events_start_1p;
    public static final int landmarks_details_statistics_moving_speeds;
    public static final int landmarks_details_statistics_moving_speeds_decrease;
    public static final int landmarks_details_statistics_moving_speeds_down;
    public static final int landmarks_details_statistics_moving_speeds_flat;
    public static final int landmarks_details_statistics_moving_speeds_increase;
    public static final int landmarks_details_statistics_moving_speeds_up;
    /**
     * landmarks_details_statistics_settings_include_inter_segments, at 2131165950, is the last of
     * the four statistics settings, after min_break_time at 2131165949.
     */
    public static final int landmarks_details_statistics_settings_include_inter_segments = 2131165950;
    public static final int landmarks_details_statistics_settings_min_break_time;
    public static final int landmarks_details_statistics_settings_moving_threshold;
    public static final int landmarks_details_statistics_settings_noise_reduction;
    /**
     * Explorer categories take 2131165507 to 2131165516, names 2131165517 to 2131165531, and cells
     * 2131165532 to 2131165537. The two load errors sit apart at 2131165932 and 2131165933.
     * category_landmarks and enabled, added later, sit past the rest at 2131166084 and 2131166085.
     */
    public static final int landmarks_explorer_category_areas;
    public static final int landmarks_explorer_category_files;
    public static final int landmarks_explorer_category_landmarks;
    public static final int landmarks_explorer_category_locations;
    public static final int landmarks_explorer_category_paths;
    public static final int landmarks_explorer_category_proximities;
    public static final int landmarks_explorer_category_routes;
    public static final int landmarks_explorer_category_segments;
    public static final int landmarks_explorer_category_sets;
    public static final int landmarks_explorer_category_tracks;
    public static final int landmarks_explorer_category_waypoints;
    public static final int landmarks_explorer_cell_location_1p;
    public static final int landmarks_explorer_cell_locations_1p;
    /**
     * In each cell pair the singular entry is one below the plural: location 2131165532 and
     * 2131165533, segment 2131165534 and 2131165535, waypoint 2131165536 and 2131165537.
     */
    public static final int landmarks_explorer_cell_segment_1p = 2131165534;
    public static final int landmarks_explorer_cell_segments_1p = 2131165535;
    public static final int landmarks_explorer_cell_waypoint_1p;
    public static final int landmarks_explorer_cell_waypoints_1p;
    public static final int landmarks_explorer_dialog_load_error_corrupt;
    public static final int landmarks_explorer_dialog_load_error_memory = 2131165933;
    public static final int landmarks_explorer_enabled;
    public static final int landmarks_explorer_name_area;
    public static final int landmarks_explorer_name_audio;
    public static final int landmarks_explorer_name_file;
    public static final int landmarks_explorer_name_landmark;
    public static final int landmarks_explorer_name_location;
    public static final int landmarks_explorer_name_path;
    public static final int landmarks_explorer_name_picture;
    public static final int landmarks_explorer_name_proximity;
    public static final int landmarks_explorer_name_route;
    public static final int landmarks_explorer_name_segment;
    public static final int landmarks_explorer_name_set;
    public static final int landmarks_explorer_name_slope;
    public static final int landmarks_explorer_name_target;
    public static final int landmarks_explorer_name_track;
    public static final int landmarks_explorer_name_waypoint;
    public static final int landmarks_features_export_description_1p;
    public static final int landmarks_features_import_description_1p;
    public static final int landmarks_folder_name_my_landmarks;
    public static final int landmarks_follow_path;
    public static final int landmarks_follow_path_option_distance_1p;
    public static final int landmarks_follow_path_option_dont_warn_me;
    public static final int landmarks_follow_path_option_loop;
    public static final int landmarks_follow_path_option_reverse;
    public static final int landmarks_follow_path_option_warn_me_1p;
    public static final int landmarks_import_options_download_external_content;
    public static final int landmarks_import_options_fix_gps_week_rollover;
    public static final int landmarks_import_xsv_assign;
    public static final int landmarks_import_xsv_first_row_headers;
    public static final int landmarks_import_xsv_separator;
    public static final int landmarks_ldks_button_verify;
    public static final int landmarks_ldks_context_menu_account;
    public static final int landmarks_ldks_context_menu_connect;
    public static final int landmarks_ldks_context_menu_disconnect;
    public static final int landmarks_ldks_context_menu_log_off;
    /**
     * landmarks_ldks_context_menu_refresh_area, at 2131166035, follows _refresh_folder at
     * 2131166034 and comes before landmarks_ldks_explorer_category_hidden_folders at 2131166036.
     */
    public static final int landmarks_ldks_context_menu_refresh_area = 2131166035;
    public static final int landmarks_ldks_context_menu_refresh_folder;
    public static final int landmarks_ldks_create_folder_hidden_desc;
    public static final int landmarks_ldks_create_folder_hidden_title;
    public static final int landmarks_ldks_create_friend_desc;
    public static final int landmarks_ldks_create_friend_title;
    public static final int landmarks_ldks_create_public_waypoint_desc;
    public static final int landmarks_ldks_create_public_waypoint_disclaimer_check;
    public static final int landmarks_ldks_create_public_waypoint_disclaimer_correct;
    public static final int landmarks_ldks_create_public_waypoint_disclaimer_personal;
    public static final int landmarks_ldks_create_public_waypoint_title;
    public static final int landmarks_ldks_details_line_visibility;
    public static final int landmarks_ldks_details_line_visibility_hidden;
    public static final int landmarks_ldks_details_line_visibility_private;
    public static final int landmarks_ldks_details_line_visibility_public;
    public static final int landmarks_ldks_dialog_modify_failed;
    public static final int landmarks_ldks_dialog_wrong_version;
    public static final int landmarks_ldks_explorer_category_friends;
    /**
     * landmarks_ldks_explorer_category_hidden_folders, at 2131166036, comes before the other three
     * ldks categories, which the static block numbers users 2131166037, friends 2131166038,
     * public_waypoints 2131166039.
     */
    public static final int landmarks_ldks_explorer_category_hidden_folders = 2131166036;
    public static final int landmarks_ldks_explorer_category_public_waypoints;
    public static final int landmarks_ldks_explorer_category_users;
    public static final int landmarks_ldks_explorer_header_pendings_1p;
    public static final int landmarks_ldks_explorer_header_title_offline;
    public static final int landmarks_ldks_explorer_header_up_to_date;
    public static final int landmarks_ldks_explorer_name_my_friends_desc;
    public static final int landmarks_ldks_explorer_name_my_friends_title;
    public static final int landmarks_ldks_explorer_name_my_landmarks_desc;
    public static final int landmarks_ldks_explorer_name_my_landmarks_title;
    public static final int landmarks_ldks_explorer_name_public_landmarks_desc;
    public static final int landmarks_ldks_explorer_name_public_landmarks_title;
    /**
     * landmarks_ldks_explorer_name_user, at 2131166040, sits between the category values and the
     * name title and description pairs, which start at 2131166041.
     */
    public static final int landmarks_ldks_explorer_name_user = 2131166040;
    public static final int landmarks_ldks_provider_title;
    public static final int landmarks_ldks_provider_unavailable;
    public static final int landmarks_ldks_signin_button;
    public static final int landmarks_ldks_signin_desc;
    public static final int landmarks_ldks_signin_failed;
    public static final int landmarks_ldks_signin_password_desc;
    public static final int landmarks_ldks_signin_username_desc;
    public static final int landmarks_ldks_signup_button;
    public static final int landmarks_ldks_signup_desc;
    public static final int landmarks_ldks_signup_entry_exists_1p;
    public static final int landmarks_ldks_toast_connection_failed;
    /**
     * The toast and dialog values are numbered connection_failed 2131166021, modify_success
     * 2131166022, update_tiles_1p 2131166023, update_success_1p 2131166024, then
     * dialog_modify_failed 2131166025 and dialog_wrong_version 2131166026.
     */
    public static final int landmarks_ldks_toast_modify_success = 2131166022;
    public static final int landmarks_ldks_toast_update_success_1p = 2131166024;
    public static final int landmarks_ldks_toast_update_tiles_1p;
    public static final int landmarks_ldks_verification_not_matching;
    public static final int landmarks_ldks_verify_email_message_s;
    public static final int landmarks_ldks_verify_email_pin_sent;
    public static final int landmarks_offline_folder_export;
    public static final int landmarks_offline_folder_import;
    public static final int landmarks_offline_folder_unsorted;
    public static final int landmarks_offline_provider_title;
    /**
     * landmarks_proximity_alerts_repeat, at 2131165578, comes right after the follow_path options,
     * which end at 2131165577, and just before landmarks_control_time_bulk_start at 2131165579.
     */
    public static final int landmarks_proximity_alerts_repeat = 2131165578;
    public static final int landmarks_submenu_browse;
    public static final int landmarks_submenu_control_time;
    public static final int landmarks_submenu_create;
    public static final int landmarks_submenu_display_labels;
    public static final int landmarks_submenu_display_target_information;
    public static final int landmarks_submenu_display_target_line;
    public static final int landmarks_submenu_displayed_landmarks;
    public static final int landmarks_submenu_title;
    public static final int landmarks_sym_group_accommodation;
    public static final int landmarks_sym_group_amenity;
    public static final int landmarks_sym_group_food;
    public static final int landmarks_sym_group_health;
    public static final int landmarks_sym_group_manmade;
    public static final int landmarks_sym_group_natural;
    public static final int landmarks_sym_group_power;
    public static final int landmarks_sym_group_shopping;
    public static final int landmarks_sym_group_sport;
    public static final int landmarks_sym_group_tourism;
    public static final int landmarks_sym_group_transport;
    public static final int landmarks_sym_group_water;
    public static final int landmarks_sym_group_worship;
    public static final int maps_area_downloader_creator_cell_tile_1p;
    public static final int maps_area_downloader_creator_cell_tiles_1p;
    public static final int maps_area_downloader_process_terminated;
    public static final int maps_area_downloader_process_working;
    public static final int maps_community_list_featured_maps;
    public static final int maps_community_list_local_title;
    public static final int maps_community_list_refreshed_1p;
    public static final int maps_community_list_title;
    public static final int maps_community_list_world_title;
    public static final int maps_community_type_aeronautical;
    public static final int maps_community_type_historical;
    public static final int maps_community_type_nautical;
    public static final int maps_community_type_roads;
    public static final int maps_community_type_satellite;
    public static final int maps_community_type_topo;
    public static final int maps_confirm_outbound_desc;
    public static final int maps_confirm_outbound_desc_slide;
    public static final int maps_confirm_outbound_title;
    public static final int maps_context_menu_calibrate;
    public static final int maps_context_menu_erase_color;
    public static final int maps_context_menu_key;
    public static final int maps_context_menu_layer;
    public static final int maps_context_menu_opacity;
    public static final int maps_context_menu_reorder;
    public static final int maps_default_name;
    public static final int maps_edit_color_inverted;
    public static final int maps_elevation_dem;
    public static final int maps_elevation_dem_abbrev;
    public static final int maps_elevation_dem_activate;
    public static final int maps_elevation_dem_download;
    public static final int maps_elevation_dem_map;
    public static final int maps_elevation_dem_source_1p;
    public static final int maps_elevation_map_heights;
    public static final int maps_elevation_map_hillshade;
    public static final int maps_elevation_map_sensitive;
    public static final int maps_elevation_map_slopes;
    public static final int maps_elevation_map_terrain;
    public static final int maps_elevation_title;
    public static final int maps_erase_color_at_center;
    public static final int maps_erase_color_range_width;
    public static final int maps_favorites_ask_save_list_s;
    public static final int maps_favorites_create_to_save_s;
    public static final int maps_favorites_item;
    public static final int maps_favorites_save_as;
    public static final int maps_favorites_set_empty;
    public static final int maps_favorites_unsaved_list_s;
    public static final int maps_features_display_description_1p;
    public static final int maps_features_elevations_download_description;
    public static final int maps_features_elevations_maps_description;
    public static final int maps_layer_blending_mode;
    public static final int maps_layer_blending_mode_darken;
    public static final int maps_layer_blending_mode_lighten;
    public static final int maps_layer_blending_mode_multiply;
    public static final int maps_layer_blending_mode_normal;
    public static final int maps_layer_blending_mode_overlay;
    public static final int maps_layer_blending_mode_screen;
    public static final int maps_offline_confirm_oversized_desc;
    public static final int maps_offline_confirm_oversized_title;
    public static final int maps_offline_provider_address_aq;
    /**
     * maps_offline_provider_recursive, at 2131165918, sits between
     * maps_offline_provider_address_aq at 2131165917 and the oversized confirm title at
     * 2131165919.
     */
    public static final int maps_offline_provider_recursive = 2131165918;
    public static final int maps_onboard_explorer_group_calibratable;
    public static final int maps_onboard_explorer_group_inbounds;
    public static final int maps_onboard_explorer_group_outbounds;
    public static final int maps_onboard_import_folder_name;
    public static final int maps_onboard_provider_title;
    public static final int maps_online_add_new;
    public static final int maps_online_add_new_desc;
    public static final int maps_online_clear_data;
    public static final int maps_online_clear_data_confirm;
    public static final int maps_online_force_update_data;
    public static final int maps_online_installed;
    public static final int maps_online_provider_title;
    public static final int maps_online_suggest;
    public static final int maps_submenu_area_downloader;
    public static final int maps_submenu_available_maps;
    public static final int maps_submenu_correct_china_shift;
    public static final int maps_submenu_display_name;
    public static final int maps_submenu_display_scale_bar;
    public static final int maps_submenu_display_scale_value;
    public static final int maps_submenu_displayed_maps;
    public static final int maps_submenu_favorites_title;
    public static final int maps_submenu_only_use_local_storage;
    public static final int maps_submenu_show_storage_coverage;
    public static final int maps_submenu_title;
    public static final int maps_utils_brightness;
    public static final int maps_utils_contrast;
    public static final int maps_utils_hue;
    public static final int maps_utils_nb_map_1p;
    public static final int maps_utils_nb_maps_1p;
    public static final int maps_utils_saturation;
    public static final int orientation_compass_calibrate_message;
    public static final int orientation_compass_not_available;
    public static final int orientation_setting_compass_standard_desc;
    public static final int orientation_setting_compass_standard_name;
    public static final int orientation_setting_compass_topochaix_desc;
    /**
     * orientation_setting_declination, at 2131165630, is the last orientation value.
     * barometer_calibrate_text follows at 2131165631.
     */
    public static final int orientation_setting_declination = 2131165630;
    public static final int orientation_setting_sensor;
    public static final int orientation_submenu_compass;
    public static final int orientation_submenu_compass_on_map;
    public static final int orientation_submenu_rotate;
    public static final int orientation_submenu_status;
    public static final int orientation_submenu_title;
    public static final int search_desc;
    public static final int search_dialog_geocoder_failed_p;
    public static final int search_dialog_incorrect_location_p;
    /**
     * The two result headers are consecutive, main 2131165595 and other 2131165596, after
     * search_dialog_no_results_p at 2131165594.
     */
    public static final int search_dialog_main_results = 2131165595;
    public static final int search_dialog_no_results_p;
    public static final int search_dialog_other_results = 2131165596;
    public static final int search_format_name;
    public static final int search_format_project;
    public static final int search_save_folder_name;
    public static final int search_text_format;
    public static final int search_text_single;
    public static final int search_title;
    /**
     * The canvas settings start with the category at 2131165705, followed by infobox_style title
     * and description at 2131165706 and 2131165707 and long_press_map at 2131165708 and
     * 2131165709. As in the other settings_ pairs, each title is one below its description.
     */
    public static final int settings_canvas_category = 2131165705;
    public static final int settings_canvas_grids_desc = 2131165720;
    public static final int settings_canvas_grids_option_minor_labels;
    public static final int settings_canvas_grids_title = 2131165719;
    public static final int settings_canvas_hres_map_desc = 2131165729;
    public static final int settings_canvas_hres_map_title;
    public static final int settings_canvas_infobox_style_desc = 2131165707;
    public static final int settings_canvas_infobox_style_title = 2131165706;
    public static final int settings_canvas_long_press_map_action_map_only;
    public static final int settings_canvas_long_press_map_desc = 2131165709;
    public static final int settings_canvas_long_press_map_title = 2131165708;
    /**
     * The multitouch title and description pairs run zoom 2131165722 and 2131165723, rotate
     * 2131165724 and 2131165725, pitch 2131165726 and 2131165727, which is not name order.
     */
    public static final int settings_canvas_multitouch_pitch_desc = 2131165727;
    public static final int settings_canvas_multitouch_pitch_title = 2131165726;
    public static final int settings_canvas_multitouch_rotate_desc = 2131165725;
    public static final int settings_canvas_multitouch_rotate_title = 2131165724;
    public static final int settings_canvas_multitouch_zoom_desc = 2131165723;
    public static final int settings_canvas_multitouch_zoom_title = 2131165722;
    public static final int settings_canvas_zoom_type_adjust_zoom;
    public static final int settings_canvas_zoom_type_desc = 2131165712;
    public static final int settings_canvas_zoom_type_long_press;
    public static final int settings_canvas_zoom_type_mode_buttons;
    public static final int settings_canvas_zoom_type_mode_slider;
    public static final int settings_canvas_zoom_type_shortcuts_s;
    public static final int settings_canvas_zoom_type_title = 2131165711;
    public static final int settings_canvas_zoom_type_volume_keys;
    /**
     * settings_display_areas_title is 2131165665. The bearings entries follow, title 2131165666
     * and then degrees, gradians, mils and quadrants at 2131165667 to 2131165670.
     */
    public static final int settings_display_areas_title = 2131165665;
    public static final int settings_display_bearings_degrees = 2131165667;
    public static final int settings_display_bearings_gradians = 2131165668;
    public static final int settings_display_bearings_mils = 2131165669;
    public static final int settings_display_bearings_quadrants = 2131165670;
    public static final int settings_display_bearings_title = 2131165666;
    public static final int settings_display_category = 2131165651;
    /**
     * The distance choices are numbered metric 2131165653, metric_feet_elevations 2131165654,
     * imperial 2131165655, imperial_metric_elevations 2131165656, imperial_deci_miles 2131165657,
     * nautical 2131165658, after the title at 2131165652.
     */
    public static final int settings_display_distances_imperial = 2131165655;
    public static final int settings_display_distances_imperial_deci_miles = 2131165657;
    public static final int settings_display_distances_imperial_metric_elevations = 2131165656;
    public static final int settings_display_distances_metric = 2131165653;
    public static final int settings_display_distances_metric_feet_elevations = 2131165654;
    public static final int settings_display_distances_nautical = 2131165658;
    public static final int settings_display_distances_title = 2131165652;
    public static final int settings_display_heading_arrow;
    public static final int settings_display_heading_field_of_view;
    public static final int settings_display_heading_line;
    /**
     * The two location-import entries, 2131165769 and 2131165770, sit far from the other
     * settings_display_ values, after the tracker settings that end at 2131165768.
     */
    public static final int settings_display_location_import_import_desc_1p = 2131165769;
    public static final int settings_display_location_import_not_supported_1p = 2131165770;
    public static final int settings_display_location_imported;
    public static final int settings_display_location_secondary_title;
    public static final int settings_display_location_title;
    public static final int settings_display_location_wgs84_degree;
    public static final int settings_display_location_wgs84_minute;
    public static final int settings_display_location_wgs84_second;
    /**
     * The pressure choices run pascals 2131165676, mmhg 2131165677, inhg 2131165678, after the
     * title at 2131165675.
     */
    public static final int settings_display_pressures_inhg = 2131165678;
    public static final int settings_display_pressures_mmhg = 2131165677;
    public static final int settings_display_pressures_pascals = 2131165676;
    public static final int settings_display_pressures_title = 2131165675;
    /**
     * The north references run geographic 2131165680, grid 2131165681, magnetic 2131165682, after
     * the title, which gets 2131165679 in the static block.
     */
    public static final int settings_display_reference_north_geographic = 2131165680;
    public static final int settings_display_reference_north_grid = 2131165681;
    public static final int settings_display_reference_north_magnetic = 2131165682;
    public static final int settings_display_reference_north_title;
    /**
     * The slope choices run percents 2131165672, degrees 2131165673, glide_ratio 2131165674, after
     * the title at 2131165671.
     */
    public static final int settings_display_slopes_degrees = 2131165673;
    public static final int settings_display_slopes_glide_ratio = 2131165674;
    public static final int settings_display_slopes_percents = 2131165672;
    public static final int settings_display_slopes_title = 2131165671;
    /**
     * The geolocation settings are numbered relock_location 2131165746,
     * auto_activate_explorer_mode 2131165748, previous_locations 2131165750, course_display_type
     * 2131165752, disable_in_back 2131165754 and egm96_adjustment 2131165757, each description one
     * above its title.
     */
    public static final int settings_geolocation_auto_activate_explorer_mode_desc = 2131165749;
    public static final int settings_geolocation_auto_activate_explorer_mode_title = 2131165748;
    public static final int settings_geolocation_course_display_type_desc = 2131165753;
    public static final int settings_geolocation_course_display_type_title = 2131165752;
    public static final int settings_geolocation_disable_in_back_desc;
    public static final int settings_geolocation_disable_in_back_desc_tracker;
    public static final int settings_geolocation_disable_in_back_title = 2131165754;
    public static final int settings_geolocation_egm96_adjustment_desc = 2131165758;
    public static final int settings_geolocation_egm96_adjustment_title = 2131165757;
    public static final int settings_geolocation_previous_locations_desc = 2131165751;
    public static final int settings_geolocation_previous_locations_title = 2131165750;
    public static final int settings_geolocation_relock_location_desc = 2131165747;
    public static final int settings_geolocation_relock_location_title = 2131165746;
    /**
     * The landmarks display settings are numbered size 2131165730, color 2131165732, target_color
     * 2131165734, tracks_style 2131165736, borders 2131165740, shadows 2131165742, then preprocess
     * 2131165744, each description one above its title.
     */
    public static final int settings_landmarks_display_borders_desc = 2131165741;
    public static final int settings_landmarks_display_borders_title = 2131165740;
    public static final int settings_landmarks_display_color_desc = 2131165733;
    public static final int settings_landmarks_display_color_title;
    public static final int settings_landmarks_display_shadows_desc = 2131165743;
    public static final int settings_landmarks_display_shadows_title = 2131165742;
    public static final int settings_landmarks_display_size_desc = 2131165731;
    public static final int settings_landmarks_display_size_title;
    public static final int settings_landmarks_display_target_color_desc = 2131165735;
    public static final int settings_landmarks_display_target_color_title;
    public static final int settings_landmarks_display_tracks_style_desc = 2131165737;
    public static final int settings_landmarks_display_tracks_style_events;
    public static final int settings_landmarks_display_tracks_style_time_bounds;
    public static final int settings_landmarks_display_tracks_style_title = 2131165736;
    public static final int settings_landmarks_preprocess_desc = 2131165745;
    public static final int settings_landmarks_preprocess_title = 2131165744;
    public static final int settings_orientation_heading_display_type_desc = 2131165760;
    public static final int settings_orientation_heading_display_type_title = 2131165759;
    /**
     * The technical settings start with the category at 2131165686, then the title and description
     * pairs status_bar 2131165687, navigation_bar 2131165689, screen_on 2131165691, keyguard
     * 2131165693 and confirm_exit 2131165695, then path at 2131165697.
     */
    public static final int settings_technical_category = 2131165686;
    public static final int settings_technical_confirm_exit_desc = 2131165696;
    public static final int settings_technical_confirm_exit_title = 2131165695;
    public static final int settings_technical_disable_keyguard_desc = 2131165694;
    public static final int settings_technical_disable_keyguard_title = 2131165693;
    public static final int settings_technical_hide_navigation_bar_desc = 2131165690;
    public static final int settings_technical_hide_navigation_bar_title = 2131165689;
    public static final int settings_technical_hide_status_bar_desc = 2131165688;
    public static final int settings_technical_hide_status_bar_title = 2131165687;
    public static final int settings_technical_path_desc = 2131165698;
    public static final int settings_technical_path_dialog_app_path;
    public static final int settings_technical_path_dialog_use_media_folder;
    public static final int settings_technical_path_dialog_warning_external;
    public static final int settings_technical_path_dialog_warning_removable;
    public static final int settings_technical_path_dialog_warning_unavailable;
    public static final int settings_technical_path_dialog_warning_vulnerable;
    public static final int settings_technical_path_title;
    public static final int settings_technical_screen_on_desc = 2131165692;
    public static final int settings_technical_screen_on_title = 2131165691;
    /**
     * The tracker settings pairs are numbered signal_warnings 2131165761, ask_for_activity
     * 2131165763, reset_stats_on_new_segment 2131165765, dash_mode 2131165767, each description
     * one above its title.
     */
    public static final int settings_tracker_ask_for_activity_desc = 2131165764;
    public static final int settings_tracker_ask_for_activity_title = 2131165763;
    public static final int settings_tracker_dash_mode_desc = 2131165768;
    public static final int settings_tracker_dash_mode_title = 2131165767;
    public static final int settings_tracker_reset_stats_on_new_segment_desc = 2131165766;
    public static final int settings_tracker_reset_stats_on_new_segment_title = 2131165765;
    public static final int settings_tracker_signal_warnings_desc = 2131165762;
    public static final int settings_tracker_signal_warnings_title = 2131165761;
    /**
     * status_bar_notification_info_overflow, at 2131166077, falls inside the span held by the abc_
     * entries, between abc_shareactionprovider_share_with at 2131166076 and abc_capital_on at
     * 2131166078.
     */
    public static final int status_bar_notification_info_overflow = 2131166077;
    public static final int tracker_group_last_track;
    public static final int tracker_message_resume_track_s;
    public static final int tracker_message_save_track_failed_s;
    /**
     * tracker_message_volume_muted_s, at 2131165645, follows tracker_message_save_track_failed_s
     * at 2131165644.
     */
    public static final int tracker_message_volume_muted_s = 2131165645;
    public static final int tracker_save_desc_1p;
    public static final int tracker_save_folder_name;
    /**
     * tracker_settings_ignore_distance at 2131165646 and tracker_settings_use_barometer_desc at
     * 2131165647 lead into background_service_killed_s at 2131165648.
     */
    public static final int tracker_settings_ignore_distance = 2131165646;
    public static final int tracker_settings_use_barometer_desc = 2131165647;
    public static final int tracker_state_desc_connecting;
    public static final int tracker_state_desc_stopped;
    /**
     * v7_preference_off, at 2131166083, is one above v7_preference_on at 2131166082.
     */
    public static final int v7_preference_off = 2131166083;
    public static final int v7_preference_on = 2131166082;

    static {
        // Runs once, when the class is first initialized, and gives each blank final above its
        // only value. No assignment here reads another field, so statement order does not change
        // any result. Moving a value from here into its declaration makes the field a constant
        // variable, which can then be a switch case label or annotation value, but any class using
        // it must be recompiled to see a later change.
        application_language = 2131165185;
        application_units = 2131165184;
        // The atk_metadata_ values together fill 2131165773 through 2131165864, 92 values for 92
        // names. Most rise by one in name order, with the exceptions noted below.
        atk_metadata_access_key = 2131165773;
        atk_metadata_audio = 2131165775;
        atk_metadata_battery = 2131165777;
        atk_metadata_charset = 2131165778;
        atk_metadata_color = 2131165779;
        atk_metadata_comment = 2131165780;
        atk_metadata_copyright = 2131165781;
        atk_metadata_creator = 2131165782;
        // atk_metadata_data and atk_metadata_date trade places by value: data gets 2131165784 and
        // date 2131165783.
        atk_metadata_data = 2131165784;
        atk_metadata_date = 2131165783;
        atk_metadata_density = 2131165785;
        atk_metadata_description = 2131165786;
        atk_metadata_email = 2131165790;
        atk_metadata_energy = 2131165791;
        atk_metadata_file_data = 2131165792;
        atk_metadata_file_path = 2131165793;
        atk_metadata_group = 2131165794;
        atk_metadata_icon = 2131165795;
        atk_metadata_id = 2131165796;
        atk_metadata_keywords = 2131165797;
        atk_metadata_location = 2131165798;
        atk_metadata_location_accuracy = 2131165799;
        // The base azimuth entry gets 2131165802, after its grid and mag variants at 2131165800
        // and 2131165801.
        atk_metadata_location_azimuth = 2131165802;
        atk_metadata_location_barometric_elevation = 2131165803;
        atk_metadata_location_convergence = 2131165804;
        atk_metadata_location_coordinates = 2131165805;
        atk_metadata_location_declination = 2131165806;
        atk_metadata_location_elevation = 2131165807;
        atk_metadata_location_heading = 2131165808;
        // Latitude and longitude are reversed: latitude gets 2131165810 and longitude 2131165809.
        // satellites gets 2131165811, so it sits before relative_1p and reverse_1p at 2131165812
        // and 2131165813.
        atk_metadata_location_latitude = 2131165810;
        atk_metadata_location_longitude = 2131165809;
        atk_metadata_location_reverse_1p = 2131165813;
        atk_metadata_location_satellites = 2131165811;
        atk_metadata_location_variation = 2131165814;
        atk_metadata_mapping_crs_geoid = 2131165815;
        atk_metadata_mapping_crs_projection = 2131165816;
        atk_metadata_mapping_scale = 2131165817;
        atk_metadata_name = 2131165818;
        atk_metadata_network = 2131165819;
        atk_metadata_password = 2131165820;
        atk_metadata_picture = 2131165822;
        atk_metadata_pictures = 2131165823;
        atk_metadata_power = 2131165825;
        atk_metadata_pressure = 2131165826;
        atk_metadata_pressure_sealevel = 2131165827;
        atk_metadata_size = 2131165828;
        atk_metadata_source = 2131165829;
        atk_metadata_statistics = 2131165830;
        atk_metadata_statistics_area = 2131165831;
        atk_metadata_statistics_average = 2131165832;
        atk_metadata_statistics_calories = 2131165833;
        atk_metadata_statistics_distance = 2131165834;
        atk_metadata_statistics_distance_from_center = 2131165835;
        atk_metadata_statistics_duration = 2131165836;
        atk_metadata_statistics_elevations = 2131165837;
        atk_metadata_statistics_elevations_gain = 2131165838;
        atk_metadata_statistics_elevations_loss = 2131165839;
        atk_metadata_statistics_elevations_mean_inclines = 2131165840;
        atk_metadata_statistics_eta = 2131165841;
        atk_metadata_statistics_ete = 2131165842;
        atk_metadata_statistics_in_motion = 2131165844;
        atk_metadata_statistics_length = 2131165845;
        // max and min are reversed by value: atk_metadata_statistics_max gets 2131165847 and
        // atk_metadata_statistics_min 2131165846.
        atk_metadata_statistics_max = 2131165847;
        atk_metadata_statistics_min = 2131165846;
        atk_metadata_statistics_pace = 2131165848;
        atk_metadata_statistics_progress_done_so_far = 2131165849;
        atk_metadata_statistics_progress_remaining_on_path = 2131165850;
        atk_metadata_statistics_speed = 2131165852;
        atk_metadata_statistics_stopped = 2131165854;
        atk_metadata_statistics_time = 2131165855;
        atk_metadata_statistics_total = 2131165856;
        atk_metadata_type = 2131165859;
        atk_metadata_url = 2131165860;
        atk_metadata_username = 2131165861;
        atk_metadata_version = 2131165862;
        atk_metadata_vertical = 2131165863;
        atk_metadata_weight = 2131165864;
        // Both request entries follow background_service_killed_s at 2131165648, ignore_battery
        // after disable_brand.
        background_service_request_disable_brand_optimizations_1p_s = 2131165649;
        background_service_request_ignore_battery_optimizations_1p_s = 2131165650;
        // The barometer entries start with calibrate_text at 2131165631, then calibrate_current_2p
        // 2131165632 and calibrate_elevation 2131165633. The forecasts follow as forecast_1p
        // 2131165634, good 2131165635, variable 2131165636, bad 2131165637.
        barometer_calibrate_current_2p = 2131165632;
        barometer_calibrate_elevation = 2131165633;
        barometer_calibrate_text = 2131165631;
        barometer_forecast_1p = 2131165634;
        barometer_forecast_bad = 2131165637;
        barometer_forecast_good = 2131165635;
        barometer_forecast_variable = 2131165636;
        // canvas_feature_disabled gets 2131165462, just below maps_context_menu_layer at
        // 2131165463.
        canvas_feature_disabled = 2131165462;
        // Both advanced-settings entries take 2131165456 and 2131165457, between
        // core_locker_next_s at 2131165455 and core_screensaver_name at 2131165458.
        core_advanced_settings = 2131165456;
        core_advanced_settings_displaimer_s = 2131165457;
        // The backup messages run large_data 2131165446, too_large 2131165447, success 2131165448.
        // The restore messages run warning 2131165449, restart 2131165450, merge 2131165451,
        // replace 2131165452, which is not the order of assignment here.
        core_backups_backup_large_data_s = 2131165446;
        core_backups_backup_success_s = 2131165448;
        core_backups_backup_too_large_s = 2131165447;
        core_backups_restore_merge_s = 2131165451;
        core_backups_restore_replace_s = 2131165452;
        core_backups_restore_restart_s = 2131165450;
        core_backups_restore_warning_s = 2131165449;
        // core_button_about, at 2131165229, opens the button values, right after the last submenu
        // value, orientation_submenu_status at 2131165228.
        core_button_about = 2131165229;
        core_button_activate = 2131165230;
        core_button_all = 2131165231;
        core_button_backup = 2131165233;
        core_button_browse = 2131165234;
        core_button_calibrate = 2131165235;
        core_button_cancel = 2131165236;
        core_button_clipboard = 2131165237;
        core_button_close = 2131165238;
        core_button_compare = 2131165239;
        core_button_contact_us = 2131165240;
        core_button_convert_to = 2131165241;
        core_button_copy = 2131165242;
        core_button_create = 2131165243;
        core_button_cut = 2131165244;
        core_button_delete = 2131165245;
        core_button_details = 2131165246;
        core_button_disable = 2131165247;
        core_button_display = 2131165248;
        core_button_edit = 2131165249;
        core_button_edit_color = 2131165250;
        core_button_edit_details = 2131165251;
        core_button_exit = 2131165254;
        core_button_export_as = 2131165255;
        core_button_filter = 2131165256;
        core_button_fullscreen = 2131165257;
        core_button_group = 2131165259;
        core_button_hide = 2131165260;
        core_button_import = 2131165261;
        core_button_insert_here = 2131165262;
        core_button_install = 2131165263;
        core_button_jump_to = 2131165264;
        core_button_more = 2131165265;
        core_button_move_bottom = 2131165266;
        core_button_move_down = 2131165267;
        core_button_move_top = 2131165268;
        core_button_move_up = 2131165269;
        core_button_no = 2131165270;
        core_button_none = 2131165271;
        core_button_ok = 2131165272;
        core_button_online_help = 2131165273;
        core_button_open = 2131165274;
        core_button_open_url = 2131165275;
        core_button_open_with = 2131165276;
        // The four open_with_ variants sit apart from the button values: external 2131165871,
        // direction 2131165872, navigation 2131165873, street_view 2131165874. Plain
        // core_button_open_with stays at 2131165276.
        core_button_open_with_direction = 2131165872;
        core_button_open_with_external = 2131165871;
        core_button_open_with_navigation = 2131165873;
        core_button_open_with_street_view = 2131165874;
        core_button_paste = 2131165277;
        // privacy_policy gets 2131165303, among the last button values, between support_forum at
        // 2131165302 and terms_of_use at 2131165304.
        core_button_privacy_policy = 2131165303;
        core_button_refresh = 2131165279;
        core_button_rename = 2131165280;
        core_button_report_errors = 2131165281;
        core_button_reset = 2131165282;
        core_button_restore = 2131165283;
        core_button_resume = 2131165284;
        core_button_reverse_order = 2131165285;
        core_button_save = 2131165286;
        core_button_search = 2131165287;
        core_button_settings = 2131165289;
        core_button_share = 2131165290;
        core_button_start = 2131165291;
        core_button_start_new = 2131165292;
        core_button_stop = 2131165293;
        core_button_support_forum = 2131165302;
        core_button_terms_of_use = 2131165304;
        core_button_undisplay = 2131165294;
        core_button_undisplay_all_other = 2131165295;
        core_button_update = 2131165297;
        core_button_whats_new = 2131165298;
        core_button_yes = 2131165299;
        core_button_zoom = 2131165300;
        core_canvas_online_tile_not_available = 2131165869;
        // core_details_category_geocaching gets 2131165999, far from
        // core_details_category_metadata at 2131165772 and core_details_no_information at
        // 2131165771, next to landmarks_activity_water at 2131165998.
        core_details_category_geocaching = 2131165999;
        core_details_category_metadata = 2131165772;
        core_details_no_information = 2131165771;
        // The core_explorer_ values fill 2131165395 through 2131165431, 37 values for 37 names.
        // The addresses start them in the order device, sdcard, storage, downloads, media, at
        // 2131165395 to 2131165399.
        core_explorer_address_device = 2131165395;
        core_explorer_address_downloads = 2131165398;
        core_explorer_address_media = 2131165399;
        core_explorer_address_sdcard = 2131165396;
        core_explorer_address_storage = 2131165397;
        core_explorer_bookmarks = 2131165406;
        core_explorer_category_files = 2131165417;
        core_explorer_category_files_typed_1p = 2131165418;
        core_explorer_category_folders = 2131165419;
        core_explorer_category_importables = 2131165420;
        // The display-mode entries run base 2131165414, list 2131165415, preview 2131165416.
        // sort_title, at 2131165412, comes before multiselect at 2131165413.
        core_explorer_context_group_display_mode = 2131165414;
        core_explorer_context_group_display_mode_list = 2131165415;
        core_explorer_context_group_display_mode_preview = 2131165416;
        core_explorer_context_group_sort_title = 2131165412;
        core_explorer_file_doesnt_exist = 2131165401;
        core_explorer_folder_create_desc = 2131165403;
        // The item messages are numbered delete 2131165408, move 2131165409, rename 2131165410,
        // copy 2131165411, not in name order.
        core_explorer_item_copy_success_s = 2131165411;
        core_explorer_item_delete_success_s = 2131165408;
        core_explorer_item_move_success_s = 2131165409;
        core_explorer_item_rename_success_s = 2131165410;
        core_explorer_name_file = 2131165421;
        core_explorer_name_file_typed_1p = 2131165422;
        core_explorer_name_folder = 2131165423;
        // Folder counts come before file counts by value: nb_folder_1p 2131165424, nb_folders_1p
        // 2131165425, nb_file_1p 2131165426, nb_files_1p 2131165427.
        core_explorer_nb_file_1p = 2131165426;
        core_explorer_nb_files_1p = 2131165427;
        core_explorer_nb_folder_1p = 2131165424;
        core_explorer_nb_folders_1p = 2131165425;
        core_features_add_support_1p = 2131165461;
        // The graphics entries set here run profile 2131165879, events 2131165880, not_enough_data
        // 2131165881, touch_profile 2131165882. altitude_diff_title, at 2131165888, falls inside
        // the axis sequence.
        core_graphics_axis_altitude_diff_title = 2131165888;
        core_graphics_category_events = 2131165880;
        core_graphics_category_profile = 2131165879;
        core_graphics_not_enough_data = 2131165881;
        core_graphics_touch_profile = 2131165882;
        // The loader pair, loading 2131165438 and restoring 2131165439, starts a short run that
        // continues with core_beta_version at 2131165440.
        core_loader_loading = 2131165438;
        core_loader_restoring = 2131165439;
        // The locker entries are reversed by value, unlock 2131165454 and next 2131165455.
        // core_menu_long_press_hint_s takes 2131165453 just before them.
        core_locker_next_s = 2131165455;
        core_locker_unlock_s = 2131165454;
        core_menu_long_press_hint_s = 2131165453;
        // The routing methods are numbered driving 2131165875, walking 2131165876, cycling
        // 2131165877, transit 2131165878, immediately before the core_graphics_ values.
        core_routing_method_cycling = 2131165877;
        core_routing_method_driving = 2131165875;
        core_routing_method_transit = 2131165878;
        core_routing_method_walking = 2131165876;
        // core_safecheck_bad_signature gets 2131165441, and core_screensaver_name gets 2131165458,
        // after the advanced-settings pair.
        core_safecheck_bad_signature = 2131165441;
        core_screensaver_name = 2131165458;
        // The submenu entries form one unbroken run from 2131165186 to 2131165228: core_ from
        // title_display at 2131165186 to night_mode at 2131165195, then maps_ 2131165196 to
        // 2131165206, landmarks_ 2131165207 to 2131165214, geolocation_ 2131165215 to 2131165223,
        // orientation_ 2131165224 to 2131165228.
        core_submenu_display_grid = 2131165192;
        core_submenu_display_radius_ruler = 2131165194;
        core_submenu_display_secondary_grid = 2131165193;
        core_submenu_hide_menu = 2131165188;
        core_submenu_lock_screen = 2131165189;
        core_submenu_night_mode = 2131165195;
        core_submenu_print_map = 2131165190;
        core_submenu_screen_center_coordinates = 2131165191;
        core_submenu_title_display = 2131165186;
        core_submenu_title_options = 2131165187;
        // The core_toolkit_ values span 2131165349 to 2131165394, from share_location_1p to
        // question_replace_existing_item_s, apart from the two intent errors at 2131165865 and
        // 2131165866. aborted, at 2131165354, follows success at 2131165353.
        core_toolkit_aborted = 2131165354;
        core_toolkit_custom = 2131165359;
        core_toolkit_custom_item = 2131165360;
        core_toolkit_error = 2131165362;
        core_toolkit_error_action_failed_s_1p = 2131165368;
        core_toolkit_error_application_found_s_1p = 2131165378;
        core_toolkit_error_application_not_found_s_1p = 2131165377;
        core_toolkit_error_data_corrupted_s = 2131165367;
        core_toolkit_error_intent_input_s = 2131165375;
        core_toolkit_error_limited_features_s = 2131165372;
        // The error values after core_toolkit_error at 2131165362 run no_network 2131165363,
        // network 2131165364, unknown 2131165365, occured_s 2131165366, data_corrupted_s
        // 2131165367, which is not name order.
        core_toolkit_error_network = 2131165364;
        core_toolkit_error_no_network = 2131165363;
        core_toolkit_error_occured_s = 2131165366;
        core_toolkit_error_report_message_1p = 2131165380;
        core_toolkit_error_service_unavailable_s = 2131165376;
        core_toolkit_error_storage_s = 2131165370;
        core_toolkit_error_unknown = 2131165365;
        core_toolkit_error_write_no_grants_s = 2131165374;
        core_toolkit_error_write_no_space_left_s = 2131165373;
        core_toolkit_exported_items = 2131165361;
        core_toolkit_field_required = 2131165357;
        core_toolkit_loading = 2131165351;
        core_toolkit_message_item_saved_s = 2131165382;
        core_toolkit_message_restart_application_s = 2131165381;
        core_toolkit_other = 2131165356;
        // core_toolkit_permissions_location_name gets 2131165384, and _not_granted_s gets
        // 2131165389, after the three background-location entries.
        core_toolkit_permissions_location_name = 2131165384;
        core_toolkit_permissions_not_granted_s = 2131165389;
        core_toolkit_please_wait = 2131165352;
        // The question entries set here take 2131165390, 2131165392, 2131165393 and 2131165394,
        // leaving 2131165391 for the inline do_not_ask_again_s.
        core_toolkit_question_are_you_sure_s = 2131165390;
        core_toolkit_question_confirm_exit_s = 2131165392;
        core_toolkit_question_file_already_imported_s = 2131165393;
        core_toolkit_question_replace_existing_item_s = 2131165394;
        core_toolkit_share_location_1p = 2131165349;
        core_toolkit_share_location_named_2p = 2131165350;
        core_toolkit_success = 2131165353;
        core_toolkit_swipe_up_for_options = 2131165383;
        // The core_utils_ values span 2131165305 to 2131165348. item_1p and items_1p come first at
        // 2131165305 and 2131165306, then error_1p and errors_1p at 2131165307 and 2131165308, and
        // default and session_only come last at 2131165347 and 2131165348.
        core_utils_default = 2131165347;
        core_utils_error_1p = 2131165307;
        core_utils_errors_1p = 2131165308;
        core_utils_item_1p = 2131165305;
        core_utils_items_1p = 2131165306;
        core_utils_opacity_1p = 2131165309;
        core_utils_session_only = 2131165348;
        // The sizes are numbered medium 2131165312, very_small 2131165313, small 2131165314, large
        // 2131165315, very_large 2131165316, very_low 2131165317, low 2131165318, high 2131165319,
        // very_high 2131165320. Sorting these by value puts medium first.
        core_utils_size_high = 2131165319;
        core_utils_size_large = 2131165315;
        core_utils_size_low = 2131165318;
        core_utils_size_medium = 2131165312;
        core_utils_size_small = 2131165314;
        core_utils_size_very_high = 2131165320;
        core_utils_size_very_large = 2131165316;
        core_utils_size_very_low = 2131165317;
        core_utils_size_very_small = 2131165313;
        // core_utils_units_distance_meter, at 2131165321, and angle_degree and the hour, minute
        // and second abbreviations, at 2131165322 to 2131165325, sit before the distance
        // abbreviations.
        core_utils_units_angle_degree = 2131165322;
        core_utils_units_cardinals_abbrev = 2131165346;
        core_utils_units_distance_meter = 2131165321;
        core_utils_units_time_hour_abbrev = 2131165323;
        core_utils_units_time_minute_abbrev = 2131165324;
        core_utils_units_time_second_abbrev = 2131165325;
        // The workspace pair is reversed by value: switch 2131165442 and default 2131165443.
        core_workspace_default = 2131165443;
        core_workspace_switch = 2131165442;
        // The geolocation_ values span 2131165597 to 2131165623, starting with
        // state_waiting_location_1p. not_active 2131165600, satellite_abbrev 2131165601 and
        // status_fix_1p 2131165602 follow the states, then info_high_accuracy_disable_s at
        // 2131165603 and source_title at 2131165604.
        geolocation_info_high_accuracy_disable_s = 2131165603;
        geolocation_rate_title = 2131165615;
        geolocation_satellite_abbrev = 2131165601;
        geolocation_source_auto_title = 2131165607;
        geolocation_source_disabled = 2131165605;
        geolocation_source_gps_title = 2131165609;
        geolocation_source_none_desc = 2131165606;
        geolocation_source_title = 2131165604;
        geolocation_state_not_active = 2131165600;
        geolocation_state_waiting_location_1p = 2131165597;
        geolocation_status_fix_1p = 2131165602;
        // The geolocation submenu entries are numbered title 2131165215, dashboard, geolocation,
        // tracker, barometer, rotate, display_location_line, display_information,
        // tracker_information 2131165223, which is not name order.
        geolocation_submenu_barometer = 2131165219;
        geolocation_submenu_dashboard = 2131165216;
        geolocation_submenu_display_information = 2131165222;
        geolocation_submenu_display_location_line = 2131165221;
        geolocation_submenu_geolocation = 2131165217;
        geolocation_submenu_rotate = 2131165220;
        geolocation_submenu_title = 2131165215;
        geolocation_submenu_tracker = 2131165218;
        geolocation_submenu_tracker_information = 2131165223;
        // landmarks_activity at 2131165966 heads the activity values, and the 32 named activities
        // follow in name order, one apart, through water at 2131165998.
        landmarks_activity = 2131165966;
        landmarks_activity_aeroplane = 2131165967;
        landmarks_activity_air = 2131165968;
        landmarks_activity_atv = 2131165969;
        landmarks_activity_autobus = 2131165970;
        landmarks_activity_bicycle = 2131165971;
        landmarks_activity_boat = 2131165972;
        landmarks_activity_cablecar = 2131165973;
        landmarks_activity_canoe = 2131165974;
        landmarks_activity_drive = 2131165975;
        landmarks_activity_helicopter = 2131165976;
        landmarks_activity_hike = 2131165977;
        landmarks_activity_horse = 2131165978;
        landmarks_activity_motorcycle = 2131165979;
        landmarks_activity_nordic = 2131165980;
        landmarks_activity_offroad = 2131165981;
        landmarks_activity_paragliding = 2131165982;
        landmarks_activity_rickshaw = 2131165983;
        landmarks_activity_roller = 2131165984;
        landmarks_activity_run = 2131165985;
        landmarks_activity_sail = 2131165986;
        landmarks_activity_scooter = 2131165987;
        landmarks_activity_skate = 2131165988;
        landmarks_activity_ski = 2131165989;
        landmarks_activity_skimo = 2131165990;
        landmarks_activity_sled = 2131165991;
        landmarks_activity_snowmobile = 2131165992;
        landmarks_activity_snowshoe = 2131165993;
        landmarks_activity_trail = 2131165994;
        landmarks_activity_train = 2131165995;
        landmarks_activity_tram = 2131165996;
        landmarks_activity_walk = 2131165997;
        landmarks_activity_water = 2131165998;
        // The context menu values are numbered auto_target 2131165538, edit_points 2131165539,
        // edit_profile 2131165540, dynamic_profile 2131165541, split_here 2131165542, split_points
        // 2131165543, target_remove 2131165544, target_set 2131165545.
        landmarks_context_menu_auto_target = 2131165538;
        landmarks_context_menu_dynamic_profile = 2131165541;
        landmarks_context_menu_edit_points = 2131165539;
        landmarks_context_menu_edit_profile = 2131165540;
        landmarks_context_menu_split_here = 2131165542;
        landmarks_context_menu_split_points = 2131165543;
        landmarks_context_menu_target_remove = 2131165544;
        landmarks_context_menu_target_set = 2131165545;
        landmarks_control_time_bulk_start = 2131165579;
        // The create descriptions start at waypoint 2131165546 and run set 2131165548, route
        // 2131165549, area 2131165550, path 2131165551, file 2131165552, proximity 2131165553. The
        // tools follow as title and description pairs, text 2131165554, circle 2131165556, measure
        // 2131165558, slope 2131165560.
        landmarks_create_area_desc = 2131165550;
        landmarks_create_autorouting_desc = 2131165564;
        // autorouting_title gets 2131165562 and autorouting_desc 2131165564, with
        // fastrouting_title between them at 2131165563, so this title and description are not
        // adjacent.
        landmarks_create_autorouting_title = 2131165562;
        landmarks_create_circle_desc = 2131165557;
        landmarks_create_circle_title = 2131165556;
        landmarks_create_dialog_category_tools = 2131165566;
        landmarks_create_fastrouting_title = 2131165563;
        landmarks_create_file_desc = 2131165552;
        landmarks_create_measure_desc = 2131165559;
        landmarks_create_measure_title = 2131165558;
        landmarks_create_path_desc = 2131165551;
        landmarks_create_proximity_desc = 2131165553;
        landmarks_create_quick_waypoint = 2131165565;
        landmarks_create_route_desc = 2131165549;
        landmarks_create_set_desc = 2131165548;
        landmarks_create_side_draw = 2131165569;
        landmarks_create_side_move_to_center = 2131165571;
        landmarks_create_side_new_segment = 2131165568;
        landmarks_create_side_save = 2131165570;
        // skip and undo get 2131166086 and 2131166087, the two largest values in the class. The
        // other side entries stay at 2131165567 to 2131165571, in the order title, new_segment,
        // draw, save, move_to_center.
        landmarks_create_side_skip = 2131166086;
        landmarks_create_side_title = 2131165567;
        landmarks_create_side_undo = 2131166087;
        landmarks_create_slope_desc = 2131165561;
        landmarks_create_slope_title = 2131165560;
        landmarks_create_text_desc = 2131165555;
        landmarks_create_text_title = 2131165554;
        landmarks_create_waypoint_desc = 2131165546;
        landmarks_details_no_data_elevation = 2131165952;
        landmarks_details_no_data_time = 2131165951;
        // The details values span 2131165934 to 2131165952. moving_speeds at 2131165934 precedes
        // flat, increase, decrease, up, down. events at 2131165940 precedes break, max_speed,
        // min_elevation, max_elevation, start, end. The noise_reduction, moving_threshold and
        // min_break_time settings follow at 2131165947 to 2131165949.
        landmarks_details_statistics_events = 2131165940;
        landmarks_details_statistics_events_break_1p = 2131165941;
        landmarks_details_statistics_events_end_1p = 2131165946;
        landmarks_details_statistics_events_max_elevation_1p = 2131165944;
        landmarks_details_statistics_events_max_speed_1p = 2131165942;
        landmarks_details_statistics_events_min_elevation_1p = 2131165943;
        landmarks_details_statistics_events_start_1p = 2131165945;
        landmarks_details_statistics_moving_speeds = 2131165934;
        landmarks_details_statistics_moving_speeds_decrease = 2131165937;
        landmarks_details_statistics_moving_speeds_down = 2131165939;
        landmarks_details_statistics_moving_speeds_flat = 2131165935;
        landmarks_details_statistics_moving_speeds_increase = 2131165936;
        landmarks_details_statistics_moving_speeds_up = 2131165938;
        landmarks_details_statistics_settings_min_break_time = 2131165949;
        landmarks_details_statistics_settings_moving_threshold = 2131165948;
        landmarks_details_statistics_settings_noise_reduction = 2131165947;
        // With landmarks held apart, the categories areas through waypoints take consecutive
        // values in name order.
        landmarks_explorer_category_areas = 2131165507;
        landmarks_explorer_category_files = 2131165508;
        landmarks_explorer_category_landmarks = 2131166084;
        landmarks_explorer_category_locations = 2131165509;
        landmarks_explorer_category_paths = 2131165510;
        landmarks_explorer_category_proximities = 2131165511;
        landmarks_explorer_category_routes = 2131165512;
        landmarks_explorer_category_segments = 2131165513;
        landmarks_explorer_category_sets = 2131165514;
        landmarks_explorer_category_tracks = 2131165515;
        landmarks_explorer_category_waypoints = 2131165516;
        landmarks_explorer_cell_location_1p = 2131165532;
        landmarks_explorer_cell_locations_1p = 2131165533;
        landmarks_explorer_cell_waypoint_1p = 2131165536;
        landmarks_explorer_cell_waypoints_1p = 2131165537;
        landmarks_explorer_dialog_load_error_corrupt = 2131165932;
        landmarks_explorer_enabled = 2131166085;
        landmarks_explorer_name_area = 2131165517;
        landmarks_explorer_name_audio = 2131165518;
        landmarks_explorer_name_file = 2131165519;
        landmarks_explorer_name_landmark = 2131165520;
        landmarks_explorer_name_location = 2131165521;
        landmarks_explorer_name_path = 2131165522;
        landmarks_explorer_name_picture = 2131165523;
        landmarks_explorer_name_proximity = 2131165524;
        landmarks_explorer_name_route = 2131165525;
        landmarks_explorer_name_segment = 2131165526;
        landmarks_explorer_name_set = 2131165527;
        landmarks_explorer_name_slope = 2131165528;
        landmarks_explorer_name_target = 2131165529;
        landmarks_explorer_name_track = 2131165530;
        landmarks_explorer_name_waypoint = 2131165531;
        // The features pair is reversed by value: import_description_1p gets 2131166000 and
        // export_description_1p 2131166001.
        landmarks_features_export_description_1p = 2131166001;
        landmarks_features_import_description_1p = 2131166000;
        // landmarks_folder_name_my_landmarks gets 2131165580. The follow_path entries take
        // 2131165572 to 2131165577 in the order base, reverse, loop, distance_1p, warn_me_1p,
        // dont_warn_me.
        landmarks_folder_name_my_landmarks = 2131165580;
        landmarks_follow_path = 2131165572;
        landmarks_follow_path_option_distance_1p = 2131165575;
        landmarks_follow_path_option_dont_warn_me = 2131165577;
        landmarks_follow_path_option_loop = 2131165574;
        landmarks_follow_path_option_reverse = 2131165573;
        landmarks_follow_path_option_warn_me_1p = 2131165576;
        // The import options get 2131166002 and 2131166003. The xsv entries follow as separator
        // 2131166004, assign 2131166005, first_row_headers 2131166006.
        landmarks_import_options_download_external_content = 2131166002;
        landmarks_import_options_fix_gps_week_rollover = 2131166003;
        landmarks_import_xsv_assign = 2131166005;
        landmarks_import_xsv_first_row_headers = 2131166006;
        landmarks_import_xsv_separator = 2131166004;
        // The landmarks_ldks_ values fill 2131166007 through 2131166059, 53 values for 53 names.
        // provider_title and provider_unavailable come first at 2131166007 and 2131166008, then
        // signin, signup, verification, toast and dialog entries. The create and visibility
        // entries come last.
        landmarks_ldks_button_verify = 2131166017;
        landmarks_ldks_context_menu_account = 2131166031;
        landmarks_ldks_context_menu_connect = 2131166032;
        landmarks_ldks_context_menu_disconnect = 2131166033;
        landmarks_ldks_context_menu_log_off = 2131166030;
        landmarks_ldks_context_menu_refresh_folder = 2131166034;
        landmarks_ldks_create_folder_hidden_desc = 2131166048;
        landmarks_ldks_create_folder_hidden_title = 2131166047;
        landmarks_ldks_create_friend_desc = 2131166050;
        landmarks_ldks_create_friend_title = 2131166049;
        landmarks_ldks_create_public_waypoint_desc = 2131166052;
        landmarks_ldks_create_public_waypoint_disclaimer_check = 2131166053;
        landmarks_ldks_create_public_waypoint_disclaimer_correct = 2131166055;
        landmarks_ldks_create_public_waypoint_disclaimer_personal = 2131166054;
        landmarks_ldks_create_public_waypoint_title = 2131166051;
        landmarks_ldks_details_line_visibility = 2131166056;
        landmarks_ldks_details_line_visibility_hidden = 2131166058;
        landmarks_ldks_details_line_visibility_private = 2131166057;
        landmarks_ldks_details_line_visibility_public = 2131166059;
        landmarks_ldks_dialog_modify_failed = 2131166025;
        landmarks_ldks_dialog_wrong_version = 2131166026;
        // The ldks category order by value is users 2131166037, friends 2131166038,
        // public_waypoints 2131166039.
        landmarks_ldks_explorer_category_friends = 2131166038;
        landmarks_ldks_explorer_category_public_waypoints = 2131166039;
        landmarks_ldks_explorer_category_users = 2131166037;
        landmarks_ldks_explorer_header_pendings_1p = 2131166029;
        landmarks_ldks_explorer_header_title_offline = 2131166027;
        landmarks_ldks_explorer_header_up_to_date = 2131166028;
        // Each ldks explorer name title is one below its description: my_landmarks 2131166041 and
        // 2131166042, public_landmarks 2131166043 and 2131166044, my_friends 2131166045 and
        // 2131166046.
        landmarks_ldks_explorer_name_my_friends_desc = 2131166046;
        landmarks_ldks_explorer_name_my_friends_title = 2131166045;
        landmarks_ldks_explorer_name_my_landmarks_desc = 2131166042;
        landmarks_ldks_explorer_name_my_landmarks_title = 2131166041;
        landmarks_ldks_explorer_name_public_landmarks_desc = 2131166044;
        landmarks_ldks_explorer_name_public_landmarks_title = 2131166043;
        landmarks_ldks_provider_title = 2131166007;
        landmarks_ldks_provider_unavailable = 2131166008;
        // Sign-in runs desc 2131166009, button 2131166010, username 2131166011, password
        // 2131166012, failed 2131166013, and sign-up runs desc 2131166014, button 2131166015,
        // entry_exists 2131166016, so each description precedes its button.
        landmarks_ldks_signin_button = 2131166010;
        landmarks_ldks_signin_desc = 2131166009;
        landmarks_ldks_signin_failed = 2131166013;
        landmarks_ldks_signin_password_desc = 2131166012;
        landmarks_ldks_signin_username_desc = 2131166011;
        landmarks_ldks_signup_button = 2131166015;
        landmarks_ldks_signup_desc = 2131166014;
        landmarks_ldks_signup_entry_exists_1p = 2131166016;
        landmarks_ldks_toast_connection_failed = 2131166021;
        landmarks_ldks_toast_update_tiles_1p = 2131166023;
        landmarks_ldks_verification_not_matching = 2131166018;
        landmarks_ldks_verify_email_message_s = 2131166019;
        landmarks_ldks_verify_email_pin_sent = 2131166020;
        // The offline entries run provider_title 2131165581, unsorted 2131165582, import
        // 2131165583, export 2131165584, the reverse of the order assigned here.
        landmarks_offline_folder_export = 2131165584;
        landmarks_offline_folder_import = 2131165583;
        landmarks_offline_folder_unsorted = 2131165582;
        landmarks_offline_provider_title = 2131165581;
        // The landmarks submenu values run title 2131165207, browse, create, displayed_landmarks,
        // control_time, display_target_information, display_target_line, display_labels
        // 2131165214.
        landmarks_submenu_browse = 2131165208;
        landmarks_submenu_control_time = 2131165211;
        landmarks_submenu_create = 2131165209;
        landmarks_submenu_display_labels = 2131165214;
        landmarks_submenu_display_target_information = 2131165212;
        landmarks_submenu_display_target_line = 2131165213;
        landmarks_submenu_displayed_landmarks = 2131165210;
        landmarks_submenu_title = 2131165207;
        // The thirteen sym_group entries take 2131165953 to 2131165965 in name order, between the
        // details values and landmarks_activity.
        landmarks_sym_group_accommodation = 2131165953;
        landmarks_sym_group_amenity = 2131165954;
        landmarks_sym_group_food = 2131165955;
        landmarks_sym_group_health = 2131165956;
        landmarks_sym_group_manmade = 2131165957;
        landmarks_sym_group_natural = 2131165958;
        landmarks_sym_group_power = 2131165959;
        landmarks_sym_group_shopping = 2131165960;
        landmarks_sym_group_sport = 2131165961;
        landmarks_sym_group_tourism = 2131165962;
        landmarks_sym_group_transport = 2131165963;
        landmarks_sym_group_water = 2131165964;
        landmarks_sym_group_worship = 2131165965;
        // The area-downloader entries run 2131165498 to 2131165501: cell_tile_1p, cell_tiles_1p,
        // process_terminated, process_working.
        maps_area_downloader_creator_cell_tile_1p = 2131165498;
        maps_area_downloader_creator_cell_tiles_1p = 2131165499;
        maps_area_downloader_process_terminated = 2131165500;
        maps_area_downloader_process_working = 2131165501;
        // The community values run title 2131165921, world 2131165922, local 2131165923, featured
        // 2131165924, refreshed 2131165925, then the six types in name order from 2131165926 to
        // 2131165931, right before landmarks_explorer_dialog_load_error_corrupt.
        maps_community_list_featured_maps = 2131165924;
        maps_community_list_local_title = 2131165923;
        maps_community_list_refreshed_1p = 2131165925;
        maps_community_list_title = 2131165921;
        maps_community_list_world_title = 2131165922;
        maps_community_type_aeronautical = 2131165926;
        maps_community_type_historical = 2131165927;
        maps_community_type_nautical = 2131165928;
        maps_community_type_roads = 2131165929;
        maps_community_type_satellite = 2131165930;
        maps_community_type_topo = 2131165931;
        // The outbound confirm entries run title 2131165469, desc 2131165470, desc_slide
        // 2131165471.
        maps_confirm_outbound_desc = 2131165470;
        maps_confirm_outbound_desc_slide = 2131165471;
        maps_confirm_outbound_title = 2131165469;
        // The maps context menu values are numbered layer 2131165463, opacity 2131165464, key
        // 2131165465, erase_color 2131165466, calibrate 2131165467, reorder 2131165468, not in
        // name order.
        maps_context_menu_calibrate = 2131165467;
        maps_context_menu_erase_color = 2131165466;
        maps_context_menu_key = 2131165465;
        maps_context_menu_layer = 2131165463;
        maps_context_menu_opacity = 2131165464;
        maps_context_menu_reorder = 2131165468;
        // maps_default_name, at 2131165897, opens a run up to 2131165920 that includes the
        // maps_utils_ entries, the erase-color pair and edit_color_inverted at 2131165906.
        maps_default_name = 2131165897;
        maps_edit_color_inverted = 2131165906;
        // The elevation values run title 2131165486, dem_activate 2131165487, dem_download
        // 2131165488, dem_map 2131165489, dem_source_1p 2131165490, dem 2131165491, dem_abbrev
        // 2131165492, then heights, terrain, hillshade, slopes, sensitive at 2131165493 to
        // 2131165497.
        maps_elevation_dem = 2131165491;
        maps_elevation_dem_abbrev = 2131165492;
        maps_elevation_dem_activate = 2131165487;
        maps_elevation_dem_download = 2131165488;
        maps_elevation_dem_map = 2131165489;
        maps_elevation_dem_source_1p = 2131165490;
        maps_elevation_map_heights = 2131165493;
        maps_elevation_map_hillshade = 2131165495;
        maps_elevation_map_sensitive = 2131165497;
        maps_elevation_map_slopes = 2131165496;
        maps_elevation_map_terrain = 2131165494;
        maps_elevation_title = 2131165486;
        // The erase-color pair takes 2131165904 and 2131165905, right after maps_utils_hue at
        // 2131165903.
        maps_erase_color_at_center = 2131165904;
        maps_erase_color_range_width = 2131165905;
        // The favorites run set_empty 2131165472, create_to_save_s 2131165473, unsaved_list_s
        // 2131165474, ask_save_list_s 2131165475, item 2131165476, save_as 2131165477.
        maps_favorites_ask_save_list_s = 2131165475;
        maps_favorites_create_to_save_s = 2131165473;
        maps_favorites_item = 2131165476;
        maps_favorites_save_as = 2131165477;
        maps_favorites_set_empty = 2131165472;
        maps_favorites_unsaved_list_s = 2131165474;
        // The three maps feature descriptions take 2131165914 to 2131165916, after the blending
        // modes.
        maps_features_display_description_1p = 2131165914;
        maps_features_elevations_download_description = 2131165915;
        maps_features_elevations_maps_description = 2131165916;
        // The blending modes run base 2131165907, normal 2131165908, multiply 2131165909, screen
        // 2131165910, overlay 2131165911, lighten 2131165912, darken 2131165913.
        maps_layer_blending_mode = 2131165907;
        maps_layer_blending_mode_darken = 2131165913;
        maps_layer_blending_mode_lighten = 2131165912;
        maps_layer_blending_mode_multiply = 2131165909;
        maps_layer_blending_mode_normal = 2131165908;
        maps_layer_blending_mode_overlay = 2131165911;
        maps_layer_blending_mode_screen = 2131165910;
        // The oversized confirm pair is reversed from the order assigned here: title 2131165919,
        // desc 2131165920. maps_offline_provider_address_aq takes 2131165917.
        maps_offline_confirm_oversized_desc = 2131165920;
        maps_offline_confirm_oversized_title = 2131165919;
        maps_offline_provider_address_aq = 2131165917;
        // The onboard values run provider_title 2131165502, import_folder_name 2131165503,
        // inbounds 2131165504, outbounds 2131165505, calibratable 2131165506, right before the
        // landmarks explorer categories.
        maps_onboard_explorer_group_calibratable = 2131165506;
        maps_onboard_explorer_group_inbounds = 2131165504;
        maps_onboard_explorer_group_outbounds = 2131165505;
        maps_onboard_import_folder_name = 2131165503;
        maps_onboard_provider_title = 2131165502;
        // The online entries run provider_title 2131165478, installed 2131165479, clear_data
        // 2131165480, clear_data_confirm 2131165481, force_update_data 2131165482, add_new
        // 2131165483, add_new_desc 2131165484, suggest 2131165485.
        maps_online_add_new = 2131165483;
        maps_online_add_new_desc = 2131165484;
        maps_online_clear_data = 2131165480;
        maps_online_clear_data_confirm = 2131165481;
        maps_online_force_update_data = 2131165482;
        maps_online_installed = 2131165479;
        maps_online_provider_title = 2131165478;
        maps_online_suggest = 2131165485;
        // The maps submenu values run title 2131165196, available_maps, displayed_maps,
        // area_downloader, display_name, display_scale_value, display_scale_bar,
        // only_use_local_storage, show_storage_coverage, correct_china_shift, favorites_title
        // 2131165206.
        maps_submenu_area_downloader = 2131165199;
        maps_submenu_available_maps = 2131165197;
        maps_submenu_correct_china_shift = 2131165205;
        maps_submenu_display_name = 2131165200;
        maps_submenu_display_scale_bar = 2131165202;
        maps_submenu_display_scale_value = 2131165201;
        maps_submenu_displayed_maps = 2131165198;
        maps_submenu_favorites_title = 2131165206;
        maps_submenu_only_use_local_storage = 2131165203;
        maps_submenu_show_storage_coverage = 2131165204;
        maps_submenu_title = 2131165196;
        // The maps_utils_ entries run nb_map_1p 2131165898, nb_maps_1p 2131165899, saturation
        // 2131165900, contrast 2131165901, brightness 2131165902, hue 2131165903.
        maps_utils_brightness = 2131165902;
        maps_utils_contrast = 2131165901;
        maps_utils_hue = 2131165903;
        maps_utils_nb_map_1p = 2131165898;
        maps_utils_nb_maps_1p = 2131165899;
        maps_utils_saturation = 2131165900;
        // The orientation values run compass_not_available 2131165624, compass_calibrate_message
        // 2131165625, setting_sensor 2131165626, standard_name 2131165627, standard_desc
        // 2131165628, topochaix_desc 2131165629.
        orientation_compass_calibrate_message = 2131165625;
        orientation_compass_not_available = 2131165624;
        orientation_setting_compass_standard_desc = 2131165628;
        orientation_setting_compass_standard_name = 2131165627;
        orientation_setting_compass_topochaix_desc = 2131165629;
        orientation_setting_sensor = 2131165626;
        // The orientation submenu values run title 2131165224, compass 2131165225, rotate
        // 2131165226, compass_on_map 2131165227, status 2131165228, the last submenu value.
        orientation_submenu_compass = 2131165225;
        orientation_submenu_compass_on_map = 2131165227;
        orientation_submenu_rotate = 2131165226;
        orientation_submenu_status = 2131165228;
        orientation_submenu_title = 2131165224;
        // The search values run title 2131165585, desc 2131165586, save_folder_name 2131165587,
        // format_name 2131165588, format_project 2131165589, text_single 2131165590, text_format
        // 2131165591, then the dialog messages incorrect_location 2131165592, geocoder_failed
        // 2131165593, no_results 2131165594.
        search_desc = 2131165586;
        search_dialog_geocoder_failed_p = 2131165593;
        search_dialog_incorrect_location_p = 2131165592;
        search_dialog_no_results_p = 2131165594;
        search_format_name = 2131165588;
        search_format_project = 2131165589;
        search_save_folder_name = 2131165587;
        search_text_format = 2131165591;
        search_text_single = 2131165590;
        search_title = 2131165585;
        // These canvas options fill the gaps between the inline title and description pairs:
        // minor_labels 2131165721 after grids, hres_map_title 2131165728, and
        // long_press_map_action_map_only 2131165710.
        settings_canvas_grids_option_minor_labels = 2131165721;
        settings_canvas_hres_map_title = 2131165728;
        settings_canvas_long_press_map_action_map_only = 2131165710;
        // The zoom types run mode_buttons 2131165713, mode_slider 2131165714, shortcuts_s
        // 2131165715, volume_keys 2131165716, adjust_zoom 2131165717, long_press 2131165718, after
        // the zoom_type title and description.
        settings_canvas_zoom_type_adjust_zoom = 2131165717;
        settings_canvas_zoom_type_long_press = 2131165718;
        settings_canvas_zoom_type_mode_buttons = 2131165713;
        settings_canvas_zoom_type_mode_slider = 2131165714;
        settings_canvas_zoom_type_shortcuts_s = 2131165715;
        settings_canvas_zoom_type_volume_keys = 2131165716;
        settings_display_heading_arrow = 2131165683;
        settings_display_heading_field_of_view = 2131165685;
        settings_display_heading_line = 2131165684;
        // The location formats run title 2131165659, secondary_title 2131165660, wgs84_second
        // 2131165661, wgs84_minute 2131165662, wgs84_degree 2131165663, imported 2131165664, so
        // second, minute and degree run opposite to their size.
        settings_display_location_imported = 2131165664;
        settings_display_location_secondary_title = 2131165660;
        settings_display_location_title = 2131165659;
        settings_display_location_wgs84_degree = 2131165663;
        settings_display_location_wgs84_minute = 2131165662;
        settings_display_location_wgs84_second = 2131165661;
        settings_display_reference_north_title = 2131165679;
        // The two disable_in_back descriptions take 2131165755 and 2131165756, after the inline
        // title at 2131165754.
        settings_geolocation_disable_in_back_desc = 2131165755;
        settings_geolocation_disable_in_back_desc_tracker = 2131165756;
        // Each landmarks display title set here is one below its inline description: size
        // 2131165730, color 2131165732, target_color 2131165734.
        settings_landmarks_display_color_title = 2131165732;
        settings_landmarks_display_size_title = 2131165730;
        settings_landmarks_display_target_color_title = 2131165734;
        // The track style options run time_bounds 2131165738 and events 2131165739, after the
        // title and description at 2131165736 and 2131165737.
        settings_landmarks_display_tracks_style_events = 2131165739;
        settings_landmarks_display_tracks_style_time_bounds = 2131165738;
        // The path dialog entries run app_path 2131165699, warning_unavailable 2131165700,
        // warning_removable 2131165701, warning_vulnerable 2131165702, warning_external
        // 2131165703, use_media_folder 2131165704. The title, set here at 2131165697, sits one
        // below its inline description.
        settings_technical_path_dialog_app_path = 2131165699;
        settings_technical_path_dialog_use_media_folder = 2131165704;
        settings_technical_path_dialog_warning_external = 2131165703;
        settings_technical_path_dialog_warning_removable = 2131165701;
        settings_technical_path_dialog_warning_unavailable = 2131165700;
        settings_technical_path_dialog_warning_vulnerable = 2131165702;
        settings_technical_path_title = 2131165697;
        // The tracker values run state_desc_connecting 2131165638, state_desc_stopped 2131165639,
        // save_folder_name 2131165640, save_desc_1p 2131165641, group_last_track 2131165642,
        // message_resume_track_s 2131165643, message_save_track_failed_s 2131165644, continuing
        // after barometer_forecast_bad at 2131165637.
        tracker_group_last_track = 2131165642;
        tracker_message_resume_track_s = 2131165643;
        tracker_message_save_track_failed_s = 2131165644;
        tracker_save_desc_1p = 2131165641;
        tracker_save_folder_name = 2131165640;
        tracker_state_desc_connecting = 2131165638;
        tracker_state_desc_stopped = 2131165639;
    }
}
