/*
 * Holds a flat table of 900 named int constants and no logic: no methods, no instance fields and
 * no initialization code beyond the literals. Each field is public, static and final and is set
 * from an int literal, which makes it a compile-time constant. javac copies the number into every
 * class that reads it, and reading one does not trigger initialization of StringResourceIds.
 * Fields are listed in character-code order of their names, so shared prefixes form visible
 * groups, but the numbers follow a different order. Listing neighbours are therefore often not
 * numeric neighbours. The values run from 2131165184 to 2131166083, a span that holds exactly 900
 * integers.
 */
package app.landmarks;

/**
 * Being final, the class cannot be subclassed to add or shadow entries, and callers reach members
 * as StringResourceIds.name without an instance. Each field is a constant variable, so any of them
 * may serve as a case label in a switch on an int. Changing a value here reaches callers only
 * after those callers are recompiled, because their class files hold the copied number rather than
 * a reference to this field.
 */
public final class StringResourceIds {
	/**
	 * The nineteen abc_ fields take values from 2131166060 to 2131166079, a stretch of twenty
	 * integers. The one number in that stretch without an abc_ name, 2131166077, belongs to
	 * status_bar_notification_info_overflow near the end of the listing. A bounds test from
	 * 2131166060 to 2131166079 therefore matches that field as well; telling abc_ members apart
	 * needs their names, not the bounds.
	 */
	public final static int abc_action_bar_home_description = 2131166061;
	public final static int abc_action_bar_home_description_format = 2131166065;
	public final static int abc_action_bar_home_subtitle_description_format = 2131166066;
	public final static int abc_action_bar_up_description = 2131166062;
	public final static int abc_action_menu_overflow_description = 2131166063;
	/**
	 * abc_action_mode_done holds the lowest abc_ value, 2131166060, although it is the sixth abc_
	 * entry in the listing. Its neighbours in value are
	 * landmarks_ldks_details_line_visibility_public at 2131166059 below and
	 * abc_action_bar_home_description at 2131166061 above.
	 */
	public final static int abc_action_mode_done = 2131166060;
	public final static int abc_activity_chooser_view_see_all = 2131166074;
	public final static int abc_activitychooserview_choose_application = 2131166073;
	/**
	 * abc_capital_off is 2131166079 and abc_capital_on is one less at 2131166078, so the listing
	 * puts the larger number first. Code that pairs these two by assuming which one is larger has
	 * to use the actual values shown here rather than their order of appearance.
	 */
	public final static int abc_capital_off = 2131166079;
	public final static int abc_capital_on = 2131166078;
	public final static int abc_search_hint = 2131166068;
	public final static int abc_searchview_description_clear = 2131166070;
	public final static int abc_searchview_description_query = 2131166069;
	public final static int abc_searchview_description_search = 2131166067;
	public final static int abc_searchview_description_submit = 2131166071;
	public final static int abc_searchview_description_voice = 2131166072;
	public final static int abc_shareactionprovider_share_with = 2131166076;
	public final static int abc_shareactionprovider_share_with_application = 2131166075;
	public final static int abc_toolbar_collapse_description = 2131166064;
	/**
	 * appbar_scrolling_view_behavior (2131166080), character_counter_pattern (2131166081) and the
	 * two v7_ fields (2131166082, 2131166083) sit directly above the abc_ block. With
	 * status_bar_notification_info_overflow, these fill 2131166060 to 2131166083: 24 integers and
	 * 24 fields, the top of the class's range.
	 */
	public final static int appbar_scrolling_view_behavior = 2131166080;
	/**
	 * The application_ fields fall into two numeric places. Six of them take 2131165432 to
	 * 2131165437 in the reverse of their listing order: disclaimer 437, eula 436, help_content
	 * 435, help_title 434, support_comment_on_store_1p 433 and support_thanks_for_using_1p 432.
	 * application_language and application_units sit at the very bottom of the range.
	 */
	public final static int application_disclaimer = 2131165437;
	public final static int application_eula = 2131165436;
	public final static int application_help_content = 2131165435;
	public final static int application_help_title = 2131165434;
	/**
	 * application_language is 2131165185 and application_units, two lines below, is 2131165184,
	 * the smallest value in the class. The ten core_submenu_ fields begin right above at
	 * 2131165186.
	 */
	public final static int application_language = 2131165185;
	public final static int application_support_comment_on_store_1p = 2131165433;
	public final static int application_support_thanks_for_using_1p = 2131165432;
	public final static int application_units = 2131165184;
	/**
	 * The 92 atk_metadata_ fields take values from 2131165773 to 2131165864, a span of exactly 92
	 * integers. Below the block, core_details_category_metadata is 2131165772; above it,
	 * core_toolkit_error_intent is 2131165865. A range test on these two bounds thus stops exactly
	 * at the neighbouring core_ fields.
	 */
	public final static int atk_metadata_access_key = 2131165773;
	public final static int atk_metadata_address = 2131165774;
	public final static int atk_metadata_audio = 2131165775;
	public final static int atk_metadata_author = 2131165776;
	public final static int atk_metadata_battery = 2131165777;
	public final static int atk_metadata_charset = 2131165778;
	public final static int atk_metadata_color = 2131165779;
	public final static int atk_metadata_comment = 2131165780;
	public final static int atk_metadata_copyright = 2131165781;
	public final static int atk_metadata_creator = 2131165782;
	/**
	 * atk_metadata_data is 2131165784 while atk_metadata_date, listed after it, is 2131165783.
	 * Names are ordered character by character ('a' before 'e' in the fourth position), and that
	 * does not match the numeric order.
	 */
	public final static int atk_metadata_data = 2131165784;
	public final static int atk_metadata_date = 2131165783;
	public final static int atk_metadata_density = 2131165785;
	public final static int atk_metadata_description = 2131165786;
	public final static int atk_metadata_description_none = 2131165787;
	public final static int atk_metadata_direction = 2131165788;
	public final static int atk_metadata_dyncolor = 2131165789;
	public final static int atk_metadata_email = 2131165790;
	public final static int atk_metadata_energy = 2131165791;
	public final static int atk_metadata_file_data = 2131165792;
	public final static int atk_metadata_file_path = 2131165793;
	public final static int atk_metadata_group = 2131165794;
	public final static int atk_metadata_icon = 2131165795;
	public final static int atk_metadata_id = 2131165796;
	public final static int atk_metadata_keywords = 2131165797;
	public final static int atk_metadata_location = 2131165798;
	public final static int atk_metadata_location_accuracy = 2131165799;
	/**
	 * atk_metadata_location_azimuth is listed before its two suffixed forms but holds the largest
	 * of the three: azimuth_grid is 2131165800, azimuth_mag is 2131165801 and azimuth is
	 * 2131165802.
	 */
	public final static int atk_metadata_location_azimuth = 2131165802;
	public final static int atk_metadata_location_azimuth_grid = 2131165800;
	public final static int atk_metadata_location_azimuth_mag = 2131165801;
	public final static int atk_metadata_location_barometric_elevation = 2131165803;
	public final static int atk_metadata_location_convergence = 2131165804;
	public final static int atk_metadata_location_coordinates = 2131165805;
	public final static int atk_metadata_location_declination = 2131165806;
	public final static int atk_metadata_location_elevation = 2131165807;
	public final static int atk_metadata_location_heading = 2131165808;
	/**
	 * location_latitude is 2131165810 and location_longitude 2131165809, one lower.
	 * location_satellites (2131165811) comes numerically between latitude and relative_1p
	 * (2131165812), even though it is listed after reverse_1p (2131165813).
	 */
	public final static int atk_metadata_location_latitude = 2131165810;
	public final static int atk_metadata_location_longitude = 2131165809;
	public final static int atk_metadata_location_relative_1p = 2131165812;
	public final static int atk_metadata_location_reverse_1p = 2131165813;
	public final static int atk_metadata_location_satellites = 2131165811;
	public final static int atk_metadata_location_variation = 2131165814;
	/**
	 * The two mapping_crs_ fields and mapping_scale take 2131165815 to 2131165817 in listing
	 * order, directly after location_variation at 2131165814.
	 */
	public final static int atk_metadata_mapping_crs_geoid = 2131165815;
	public final static int atk_metadata_mapping_crs_projection = 2131165816;
	public final static int atk_metadata_mapping_scale = 2131165817;
	public final static int atk_metadata_name = 2131165818;
	public final static int atk_metadata_network = 2131165819;
	public final static int atk_metadata_password = 2131165820;
	public final static int atk_metadata_phonenumber = 2131165821;
	public final static int atk_metadata_picture = 2131165822;
	public final static int atk_metadata_pictures = 2131165823;
	public final static int atk_metadata_place = 2131165824;
	public final static int atk_metadata_power = 2131165825;
	public final static int atk_metadata_pressure = 2131165826;
	public final static int atk_metadata_pressure_sealevel = 2131165827;
	public final static int atk_metadata_size = 2131165828;
	public final static int atk_metadata_source = 2131165829;
	/**
	 * The 27 atk_metadata_statistics_ fields, including the bare atk_metadata_statistics, take
	 * 2131165830 to 2131165856, again a span of exactly 27. They are listed between
	 * atk_metadata_source (2131165829) and atk_metadata_style (2131165857), so this sub-block is
	 * contiguous in both listing and value.
	 */
	public final static int atk_metadata_statistics = 2131165830;
	public final static int atk_metadata_statistics_area = 2131165831;
	public final static int atk_metadata_statistics_average = 2131165832;
	public final static int atk_metadata_statistics_calories = 2131165833;
	public final static int atk_metadata_statistics_distance = 2131165834;
	public final static int atk_metadata_statistics_distance_from_center = 2131165835;
	public final static int atk_metadata_statistics_duration = 2131165836;
	public final static int atk_metadata_statistics_elevations = 2131165837;
	public final static int atk_metadata_statistics_elevations_gain = 2131165838;
	public final static int atk_metadata_statistics_elevations_loss = 2131165839;
	public final static int atk_metadata_statistics_elevations_mean_inclines = 2131165840;
	public final static int atk_metadata_statistics_eta = 2131165841;
	public final static int atk_metadata_statistics_ete = 2131165842;
	/**
	 * statistics_in_motion (2131165844) is listed before statistics_incline (2131165843) because
	 * '_' has a lower character code than 'c'. Likewise statistics_max (2131165847) is listed
	 * before statistics_min (2131165846) although its value is higher.
	 */
	public final static int atk_metadata_statistics_in_motion = 2131165844;
	public final static int atk_metadata_statistics_incline = 2131165843;
	public final static int atk_metadata_statistics_length = 2131165845;
	public final static int atk_metadata_statistics_max = 2131165847;
	public final static int atk_metadata_statistics_min = 2131165846;
	public final static int atk_metadata_statistics_pace = 2131165848;
	public final static int atk_metadata_statistics_progress_done_so_far = 2131165849;
	public final static int atk_metadata_statistics_progress_remaining_on_path = 2131165850;
	public final static int atk_metadata_statistics_progress_remaining_to_1p = 2131165851;
	public final static int atk_metadata_statistics_speed = 2131165852;
	public final static int atk_metadata_statistics_speed_vertical = 2131165853;
	public final static int atk_metadata_statistics_stopped = 2131165854;
	public final static int atk_metadata_statistics_time = 2131165855;
	public final static int atk_metadata_statistics_total = 2131165856;
	/**
	 * style through weight, eight fields, take 2131165857 to 2131165864 in listing order and close
	 * the atk_metadata_ block at its upper bound.
	 */
	public final static int atk_metadata_style = 2131165857;
	public final static int atk_metadata_temperature = 2131165858;
	public final static int atk_metadata_type = 2131165859;
	public final static int atk_metadata_url = 2131165860;
	public final static int atk_metadata_username = 2131165861;
	public final static int atk_metadata_version = 2131165862;
	public final static int atk_metadata_vertical = 2131165863;
	public final static int atk_metadata_weight = 2131165864;
	/**
	 * The three background_service_ fields are 2131165648, 2131165649 and 2131165650 in listing
	 * order. They sit just above tracker_settings_use_barometer_desc (2131165647) and just below
	 * settings_display_category (2131165651).
	 */
	public final static int background_service_killed_s = 2131165648;
	public final static int background_service_request_disable_brand_optimizations_1p_s = 2131165649;
	public final static int background_service_request_ignore_battery_optimizations_1p_s = 2131165650;
	/**
	 * The seven barometer_ fields take 2131165631 to 2131165637, seven integers, but not in
	 * listing order. calibrate_text is lowest at 631, then calibrate_current_2p 632,
	 * calibrate_elevation 633 and forecast_1p 634. Among the forecasts, good is 635, variable 636
	 * and bad 637.
	 */
	public final static int barometer_calibrate_current_2p = 2131165632;
	public final static int barometer_calibrate_elevation = 2131165633;
	public final static int barometer_calibrate_text = 2131165631;
	public final static int barometer_forecast_1p = 2131165634;
	public final static int barometer_forecast_bad = 2131165637;
	public final static int barometer_forecast_good = 2131165635;
	public final static int barometer_forecast_variable = 2131165636;
	/**
	 * canvas_feature_disabled is 2131165462. It closes a run from 2131165432 shared by six
	 * application_ fields and a set of short core_ groups: loader, beta_version, safecheck,
	 * workspace, backups, menu, locker, advanced_settings, screensaver and features.
	 */
	public final static int canvas_feature_disabled = 2131165462;
	/**
	 * character_counter_pattern is 2131166081, inside the top block described at
	 * appbar_scrolling_view_behavior, far from the canvas_ and core_ fields listed around it.
	 */
	public final static int character_counter_pattern = 2131166081;
	/**
	 * core_advanced_settings is 2131165456 and core_advanced_settings_displaimer_s 2131165457. The
	 * next number up, 2131165458, is core_screensaver_name.
	 */
	public final static int core_advanced_settings = 2131165456;
	public final static int core_advanced_settings_displaimer_s = 2131165457;
	/**
	 * The nine core_backups_ fields take 2131165444 to 2131165452, nine integers, in an order
	 * unrelated to the listing. list_empty_s is 444, list_create_s 445 and backup_large_data_s
	 * 446; restore_replace_s is the highest at 452.
	 */
	public final static int core_backups_backup_large_data_s = 2131165446;
	public final static int core_backups_backup_success_s = 2131165448;
	public final static int core_backups_backup_too_large_s = 2131165447;
	public final static int core_backups_list_create_s = 2131165445;
	public final static int core_backups_list_empty_s = 2131165444;
	public final static int core_backups_restore_merge_s = 2131165451;
	public final static int core_backups_restore_replace_s = 2131165452;
	public final static int core_backups_restore_restart_s = 2131165450;
	public final static int core_backups_restore_warning_s = 2131165449;
	/**
	 * core_beta_version is 2131165440, followed by core_safecheck_bad_signature at 441 and the two
	 * core_workspace_ fields at 442 and 443. Below it, the core_loader_ pair holds 438 and 439.
	 * These short core_ groups are widely spaced in the listing but adjacent in value.
	 */
	public final static int core_beta_version = 2131165440;
	/**
	 * There are 80 core_button_ fields. Seventy-six of them take every integer from 2131165229 to
	 * 2131165304, and the remaining four open_with_ variants sit at 2131165871 to 2131165874. A
	 * bounds test of 2131165229 to 2131165304 thus covers 76 of the 80 and misses those four.
	 */
	public final static int core_button_about = 2131165229;
	public final static int core_button_activate = 2131165230;
	public final static int core_button_all = 2131165231;
	public final static int core_button_automatic = 2131165232;
	public final static int core_button_backup = 2131165233;
	public final static int core_button_browse = 2131165234;
	public final static int core_button_calibrate = 2131165235;
	public final static int core_button_cancel = 2131165236;
	public final static int core_button_clipboard = 2131165237;
	public final static int core_button_close = 2131165238;
	public final static int core_button_compare = 2131165239;
	public final static int core_button_contact_us = 2131165240;
	public final static int core_button_convert_to = 2131165241;
	public final static int core_button_copy = 2131165242;
	public final static int core_button_create = 2131165243;
	public final static int core_button_cut = 2131165244;
	public final static int core_button_delete = 2131165245;
	/**
	 * core_button_deselect is 2131165296, not between delete (2131165245) and details
	 * (2131165246). Values 296 to 304 hold, in order: deselect, update, whats_new, yes, zoom,
	 * leave_comment, support_forum, privacy_policy and terms_of_use. So the alphabetical run
	 * breaks partway through.
	 */
	public final static int core_button_deselect = 2131165296;
	public final static int core_button_details = 2131165246;
	public final static int core_button_disable = 2131165247;
	public final static int core_button_display = 2131165248;
	public final static int core_button_edit = 2131165249;
	public final static int core_button_edit_color = 2131165250;
	public final static int core_button_edit_details = 2131165251;
	public final static int core_button_empty = 2131165252;
	public final static int core_button_enter_coupon = 2131165253;
	public final static int core_button_exit = 2131165254;
	public final static int core_button_export_as = 2131165255;
	public final static int core_button_filter = 2131165256;
	public final static int core_button_fullscreen = 2131165257;
	public final static int core_button_gallery = 2131165258;
	public final static int core_button_group = 2131165259;
	public final static int core_button_hide = 2131165260;
	public final static int core_button_import = 2131165261;
	public final static int core_button_insert_here = 2131165262;
	public final static int core_button_install = 2131165263;
	public final static int core_button_jump_to = 2131165264;
	/**
	 * core_button_leave_comment is 2131165301, one of the five highest core_button_ values. It
	 * lies numerically just above core_button_zoom (2131165300) while appearing in the listing
	 * between jump_to and more.
	 */
	public final static int core_button_leave_comment = 2131165301;
	public final static int core_button_more = 2131165265;
	public final static int core_button_move_bottom = 2131165266;
	public final static int core_button_move_down = 2131165267;
	public final static int core_button_move_top = 2131165268;
	public final static int core_button_move_up = 2131165269;
	public final static int core_button_no = 2131165270;
	public final static int core_button_none = 2131165271;
	public final static int core_button_ok = 2131165272;
	public final static int core_button_online_help = 2131165273;
	public final static int core_button_open = 2131165274;
	public final static int core_button_open_url = 2131165275;
	public final static int core_button_open_with = 2131165276;
	/**
	 * The four suffixed open_with_ buttons are external 2131165871, direction 2131165872,
	 * navigation 2131165873 and street_view 2131165874. They sit between
	 * core_canvas_online_tile_local_storage_only (870) and core_routing_method_driving (875), not
	 * with the plain core_button_open_with at 2131165276.
	 */
	public final static int core_button_open_with_direction = 2131165872;
	public final static int core_button_open_with_external = 2131165871;
	public final static int core_button_open_with_navigation = 2131165873;
	public final static int core_button_open_with_street_view = 2131165874;
	public final static int core_button_paste = 2131165277;
	public final static int core_button_privacy_policy = 2131165303;
	public final static int core_button_purchase = 2131165278;
	public final static int core_button_refresh = 2131165279;
	public final static int core_button_rename = 2131165280;
	public final static int core_button_report_errors = 2131165281;
	public final static int core_button_reset = 2131165282;
	public final static int core_button_restore = 2131165283;
	public final static int core_button_resume = 2131165284;
	public final static int core_button_reverse_order = 2131165285;
	public final static int core_button_save = 2131165286;
	public final static int core_button_search = 2131165287;
	public final static int core_button_select = 2131165288;
	public final static int core_button_settings = 2131165289;
	public final static int core_button_share = 2131165290;
	public final static int core_button_start = 2131165291;
	public final static int core_button_start_new = 2131165292;
	public final static int core_button_stop = 2131165293;
	public final static int core_button_support_forum = 2131165302;
	public final static int core_button_terms_of_use = 2131165304;
	public final static int core_button_undisplay = 2131165294;
	public final static int core_button_undisplay_all_other = 2131165295;
	public final static int core_button_update = 2131165297;
	public final static int core_button_whats_new = 2131165298;
	public final static int core_button_yes = 2131165299;
	public final static int core_button_zoom = 2131165300;
	/**
	 * The four core_canvas_online_tile_ fields are queuing 2131165867, connecting 868,
	 * not_available 869 and local_storage_only 870. Their value order differs from the listing,
	 * where connecting appears first.
	 */
	public final static int core_canvas_online_tile_connecting = 2131165868;
	public final static int core_canvas_online_tile_local_storage_only = 2131165870;
	public final static int core_canvas_online_tile_not_available = 2131165869;
	public final static int core_canvas_online_tile_queuing = 2131165867;
	/**
	 * core_details_category_geocaching is 2131165999, far from the other two core_details_ fields
	 * at 771 and 772. It lies between landmarks_activity_water (2131165998) and
	 * landmarks_features_import_description_1p (2131166000).
	 */
	public final static int core_details_category_geocaching = 2131165999;
	public final static int core_details_category_metadata = 2131165772;
	public final static int core_details_no_information = 2131165771;
	/**
	 * The 37 core_explorer_ fields take 2131165395 to 2131165431, exactly 37 integers. The five
	 * address_ fields open the run (device 395 through media 399), and the two setting_ fields
	 * close it (fast_scroll 430, collapsible_sections 431).
	 */
	public final static int core_explorer_address_device = 2131165395;
	public final static int core_explorer_address_downloads = 2131165398;
	public final static int core_explorer_address_media = 2131165399;
	public final static int core_explorer_address_sdcard = 2131165396;
	public final static int core_explorer_address_storage = 2131165397;
	public final static int core_explorer_bookmark = 2131165407;
	public final static int core_explorer_bookmarks = 2131165406;
	public final static int core_explorer_category_files = 2131165417;
	public final static int core_explorer_category_files_typed_1p = 2131165418;
	public final static int core_explorer_category_folders = 2131165419;
	public final static int core_explorer_category_importables = 2131165420;
	public final static int core_explorer_cell_empty = 2131165400;
	public final static int core_explorer_context_group_display_mode = 2131165414;
	public final static int core_explorer_context_group_display_mode_list = 2131165415;
	public final static int core_explorer_context_group_display_mode_preview = 2131165416;
	public final static int core_explorer_context_group_multiselect = 2131165413;
	public final static int core_explorer_context_group_sort_title = 2131165412;
	public final static int core_explorer_file_doesnt_exist = 2131165401;
	public final static int core_explorer_folder_create_desc = 2131165403;
	public final static int core_explorer_folder_permission_limited_s = 2131165405;
	public final static int core_explorer_folder_permission_s = 2131165404;
	public final static int core_explorer_item_copy_success_s = 2131165411;
	public final static int core_explorer_item_delete_success_s = 2131165408;
	public final static int core_explorer_item_move_success_s = 2131165409;
	public final static int core_explorer_item_rename_success_s = 2131165410;
	public final static int core_explorer_name_file = 2131165421;
	public final static int core_explorer_name_file_typed_1p = 2131165422;
	public final static int core_explorer_name_folder = 2131165423;
	/**
	 * The nb_ counters come in adjacent singular and plural pairs, with the singular lower:
	 * nb_folder_1p 424 and nb_folders_1p 425, nb_file_1p 426 and nb_files_1p 427,
	 * nb_unknown_file_1p 428 and nb_unknown_files_1p 429. In the listing, file appears before
	 * folder.
	 */
	public final static int core_explorer_nb_file_1p = 2131165426;
	public final static int core_explorer_nb_files_1p = 2131165427;
	public final static int core_explorer_nb_folder_1p = 2131165424;
	public final static int core_explorer_nb_folders_1p = 2131165425;
	public final static int core_explorer_nb_unknown_file_1p = 2131165428;
	public final static int core_explorer_nb_unknown_files_1p = 2131165429;
	public final static int core_explorer_scanning_1p = 2131165402;
	public final static int core_explorer_setting_collapsible_sections = 2131165431;
	public final static int core_explorer_setting_fast_scroll = 2131165430;
	/**
	 * The three core_features_ fields are get_more 2131165459, manage 460 and add_support_1p 461,
	 * so the first in the listing holds the largest value.
	 */
	public final static int core_features_add_support_1p = 2131165461;
	public final static int core_features_get_more = 2131165459;
	public final static int core_features_manage = 2131165460;
	/**
	 * The 18 core_graphics_ fields take 2131165879 to 2131165896. The category_, not_enough_data,
	 * touch_profile and title_ fields fill 879 to 884, with title_y (883) below title_x (884). The
	 * axis_ fields follow from 885 (none_desc) to 896 (network_desc).
	 */
	public final static int core_graphics_axis_accuracy_desc = 2131165894;
	public final static int core_graphics_axis_altitude_baro_desc = 2131165887;
	public final static int core_graphics_axis_altitude_diff_desc = 2131165889;
	public final static int core_graphics_axis_altitude_diff_title = 2131165888;
	public final static int core_graphics_axis_altitude_geoid_desc = 2131165886;
	public final static int core_graphics_axis_battery_desc = 2131165895;
	public final static int core_graphics_axis_incline_desc = 2131165891;
	public final static int core_graphics_axis_network_desc = 2131165896;
	public final static int core_graphics_axis_none_desc = 2131165885;
	public final static int core_graphics_axis_pressure_raw_desc = 2131165892;
	public final static int core_graphics_axis_pressure_sl_desc = 2131165893;
	public final static int core_graphics_axis_speed_desc = 2131165890;
	public final static int core_graphics_category_events = 2131165880;
	public final static int core_graphics_category_profile = 2131165879;
	public final static int core_graphics_not_enough_data = 2131165881;
	public final static int core_graphics_title_x = 2131165884;
	public final static int core_graphics_title_y = 2131165883;
	public final static int core_graphics_touch_profile = 2131165882;
	/**
	 * core_loader_loading is 2131165438 and core_loader_restoring 439. They lie directly above
	 * application_disclaimer (437) and below core_beta_version (440).
	 */
	public final static int core_loader_loading = 2131165438;
	public final static int core_loader_restoring = 2131165439;
	/**
	 * core_locker_next_s is 2131165455 and core_locker_unlock_s 2131165454, the reverse of listing
	 * order; core_menu_long_press_hint_s at 453 sits right below them.
	 */
	public final static int core_locker_next_s = 2131165455;
	public final static int core_locker_unlock_s = 2131165454;
	public final static int core_menu_long_press_hint_s = 2131165453;
	/**
	 * The routing methods are driving 2131165875, walking 876, cycling 877 and transit 878.
	 * Cycling, listed first, is third by value, and the group ends just before
	 * core_graphics_category_profile at 879.
	 */
	public final static int core_routing_method_cycling = 2131165877;
	public final static int core_routing_method_driving = 2131165875;
	public final static int core_routing_method_transit = 2131165878;
	public final static int core_routing_method_walking = 2131165876;
	public final static int core_safecheck_bad_signature = 2131165441;
	public final static int core_screensaver_name = 2131165458;
	/**
	 * The ten core_submenu_ fields take 2131165186 to 2131165195. title_display (186) and
	 * title_options (187) are lowest, and night_mode (195) is highest. maps_submenu_title begins
	 * the next group at 196.
	 */
	public final static int core_submenu_display_grid = 2131165192;
	public final static int core_submenu_display_radius_ruler = 2131165194;
	public final static int core_submenu_display_secondary_grid = 2131165193;
	public final static int core_submenu_hide_menu = 2131165188;
	public final static int core_submenu_lock_screen = 2131165189;
	public final static int core_submenu_night_mode = 2131165195;
	public final static int core_submenu_print_map = 2131165190;
	public final static int core_submenu_screen_center_coordinates = 2131165191;
	public final static int core_submenu_title_display = 2131165186;
	public final static int core_submenu_title_options = 2131165187;
	/**
	 * There are 48 core_toolkit_ fields. Forty-six take 2131165349 to 2131165394 without a gap.
	 * The other two, error_intent and error_intent_compat, sit at 2131165865 and 2131165866, above
	 * the atk_metadata_ block.
	 */
	public final static int core_toolkit_aborted = 2131165354;
	public final static int core_toolkit_custom = 2131165359;
	public final static int core_toolkit_custom_item = 2131165360;
	public final static int core_toolkit_error = 2131165362;
	/**
	 * Apart from the two intent entries, the core_toolkit_error fields fill 2131165362 (error) to
	 * 2131165380 (error_report_message_1p). That is 19 fields on 19 integers, in an order that
	 * differs from the listing: error_no_network is 363 and error_network 364.
	 */
	public final static int core_toolkit_error_action_failed_s_1p = 2131165368;
	public final static int core_toolkit_error_application_found_s_1p = 2131165378;
	public final static int core_toolkit_error_application_not_found_s_1p = 2131165377;
	public final static int core_toolkit_error_data_corrupted_s = 2131165367;
	public final static int core_toolkit_error_device_locked_s = 2131165379;
	public final static int core_toolkit_error_intent = 2131165865;
	public final static int core_toolkit_error_intent_compat = 2131165866;
	public final static int core_toolkit_error_intent_input_s = 2131165375;
	public final static int core_toolkit_error_limited_features_s = 2131165372;
	public final static int core_toolkit_error_network = 2131165364;
	public final static int core_toolkit_error_no_network = 2131165363;
	public final static int core_toolkit_error_occured_s = 2131165366;
	public final static int core_toolkit_error_out_of_memory_s = 2131165369;
	public final static int core_toolkit_error_report_message_1p = 2131165380;
	public final static int core_toolkit_error_service_unavailable_s = 2131165376;
	public final static int core_toolkit_error_storage_configure_s = 2131165371;
	public final static int core_toolkit_error_storage_s = 2131165370;
	public final static int core_toolkit_error_unknown = 2131165365;
	public final static int core_toolkit_error_write_no_grants_s = 2131165374;
	public final static int core_toolkit_error_write_no_space_left_s = 2131165373;
	public final static int core_toolkit_exported_items = 2131165361;
	public final static int core_toolkit_field_required = 2131165357;
	public final static int core_toolkit_loading = 2131165351;
	public final static int core_toolkit_long_press_edit = 2131165358;
	public final static int core_toolkit_message_item_saved_s = 2131165382;
	public final static int core_toolkit_message_restart_application_s = 2131165381;
	public final static int core_toolkit_optional = 2131165355;
	public final static int core_toolkit_other = 2131165356;
	/**
	 * The permission fields take 2131165384 to 2131165389. location_name 384 and storage_name 385
	 * come first, then the three background_location_ fields at 386 to 388 and not_granted_s at
	 * 389.
	 */
	public final static int core_toolkit_permissions_background_location_description_s = 2131165386;
	public final static int core_toolkit_permissions_background_location_privacy_s = 2131165387;
	public final static int core_toolkit_permissions_background_location_question_s = 2131165388;
	public final static int core_toolkit_permissions_location_name = 2131165384;
	public final static int core_toolkit_permissions_not_granted_s = 2131165389;
	public final static int core_toolkit_permissions_storage_name = 2131165385;
	public final static int core_toolkit_please_wait = 2131165352;
	/**
	 * The question_ fields take 2131165390 to 2131165394. are_you_sure_s is 390,
	 * do_not_ask_again_s 391 and confirm_exit_s 392, so the listing swaps the last two relative to
	 * their values.
	 */
	public final static int core_toolkit_question_are_you_sure_s = 2131165390;
	public final static int core_toolkit_question_confirm_exit_s = 2131165392;
	public final static int core_toolkit_question_do_not_ask_again_s = 2131165391;
	public final static int core_toolkit_question_file_already_imported_s = 2131165393;
	public final static int core_toolkit_question_replace_existing_item_s = 2131165394;
	public final static int core_toolkit_share_location_1p = 2131165349;
	public final static int core_toolkit_share_location_named_2p = 2131165350;
	public final static int core_toolkit_success = 2131165353;
	public final static int core_toolkit_swipe_up_for_options = 2131165383;
	/**
	 * The 44 core_utils_ fields take 2131165305 to 2131165348, exactly 44 integers, directly after
	 * core_button_terms_of_use (304) and before core_toolkit_share_location_1p (349). item_1p is
	 * the lowest at 305.
	 */
	public final static int core_utils_all_1p = 2131165310;
	public final static int core_utils_default = 2131165347;
	public final static int core_utils_error_1p = 2131165307;
	public final static int core_utils_errors_1p = 2131165308;
	public final static int core_utils_item_1p = 2131165305;
	public final static int core_utils_items_1p = 2131165306;
	public final static int core_utils_opacity_1p = 2131165309;
	public final static int core_utils_selected_1p = 2131165311;
	public final static int core_utils_session_only = 2131165348;
	/**
	 * Sorted by value, the size_ fields read medium 312, very_small 313, small 314, large 315,
	 * very_large 316, very_low 317, low 318, high 319 and very_high 320. A caller that steps from
	 * one size to the next by adding 1 would follow that sequence, not the listing.
	 */
	public final static int core_utils_size_high = 2131165319;
	public final static int core_utils_size_large = 2131165315;
	public final static int core_utils_size_low = 2131165318;
	public final static int core_utils_size_medium = 2131165312;
	public final static int core_utils_size_small = 2131165314;
	public final static int core_utils_size_very_high = 2131165320;
	public final static int core_utils_size_very_large = 2131165316;
	public final static int core_utils_size_very_low = 2131165317;
	public final static int core_utils_size_very_small = 2131165313;
	/**
	 * The units_ fields run from distance_meter (2131165321) through angle_degree (322) and the
	 * time_ fields (323 to 325) up to cardinals_abbrev (346). Distances 326 to 331, speeds 332 to
	 * 334, areas 335 to 337, pressures 338 to 340, weights 341 to 342, then energy and power 343
	 * to 345.
	 */
	public final static int core_utils_units_angle_degree = 2131165322;
	public final static int core_utils_units_area_acre_abbrev = 2131165337;
	public final static int core_utils_units_area_are_abbrev = 2131165335;
	public final static int core_utils_units_area_hectare_abbrev = 2131165336;
	public final static int core_utils_units_cardinals_abbrev = 2131165346;
	public final static int core_utils_units_distance_foot_abbrev = 2131165328;
	public final static int core_utils_units_distance_kilometer_abbrev = 2131165327;
	public final static int core_utils_units_distance_meter = 2131165321;
	public final static int core_utils_units_distance_meter_abbrev = 2131165326;
	public final static int core_utils_units_distance_mile_abbrev = 2131165330;
	public final static int core_utils_units_distance_nautical_mile_abbrev = 2131165331;
	public final static int core_utils_units_distance_yard_abbrev = 2131165329;
	public final static int core_utils_units_energy_kcal_abbrev = 2131165343;
	public final static int core_utils_units_energy_wh_abbrev = 2131165344;
	public final static int core_utils_units_power_w_abbrev = 2131165345;
	public final static int core_utils_units_pressure_hpa_abbrev = 2131165338;
	public final static int core_utils_units_pressure_inhg_abbrev = 2131165340;
	public final static int core_utils_units_pressure_mmhg_abbrev = 2131165339;
	public final static int core_utils_units_speed_kmh_abbrev = 2131165332;
	public final static int core_utils_units_speed_knot_abbrev = 2131165334;
	public final static int core_utils_units_speed_mph_abbrev = 2131165333;
	public final static int core_utils_units_time_hour_abbrev = 2131165323;
	public final static int core_utils_units_time_minute_abbrev = 2131165324;
	public final static int core_utils_units_time_second_abbrev = 2131165325;
	public final static int core_utils_units_weigth_kg_abbrev = 2131165341;
	public final static int core_utils_units_weigth_lbs_abbrev = 2131165342;
	/**
	 * core_workspace_default is 2131165443 and core_workspace_switch 442. They close the small run
	 * of single core_ fields that begins at core_loader_loading (438).
	 */
	public final static int core_workspace_default = 2131165443;
	public final static int core_workspace_switch = 2131165442;
	/**
	 * There are 36 geolocation_ fields. Twenty-seven take 2131165597 to 2131165623 without a gap;
	 * the nine geolocation_submenu_ fields take 2131165215 to 2131165223, far below.
	 * geolocation_info_high_accuracy_disable_s is 603, in the middle of the larger run.
	 */
	public final static int geolocation_info_high_accuracy_disable_s = 2131165603;
	public final static int geolocation_rate_economy_desc = 2131165623;
	public final static int geolocation_rate_economy_title = 2131165622;
	public final static int geolocation_rate_medium_desc = 2131165621;
	public final static int geolocation_rate_medium_title = 2131165620;
	public final static int geolocation_rate_precise_desc = 2131165619;
	public final static int geolocation_rate_precise_title = 2131165618;
	/**
	 * From 2131165615, rate_title, second (616) and seconds_1p (617) are followed by three title
	 * and desc pairs, each title one below its desc: precise 618 and 619, medium 620 and 621,
	 * economy 622 and 623. In the listing, desc appears before title in each pair.
	 */
	public final static int geolocation_rate_second = 2131165616;
	public final static int geolocation_rate_seconds_1p = 2131165617;
	public final static int geolocation_rate_title = 2131165615;
	public final static int geolocation_satellite_abbrev = 2131165601;
	/**
	 * The source_ fields follow source_title (604): disabled 605 and none_desc 606, then title and
	 * desc pairs auto 607 and 608, gps 609 and 610, network 611 and 612, passive 613 and 614.
	 */
	public final static int geolocation_source_auto_desc = 2131165608;
	public final static int geolocation_source_auto_title = 2131165607;
	public final static int geolocation_source_disabled = 2131165605;
	public final static int geolocation_source_gps_desc = 2131165610;
	public final static int geolocation_source_gps_title = 2131165609;
	public final static int geolocation_source_network_desc = 2131165612;
	public final static int geolocation_source_network_title = 2131165611;
	public final static int geolocation_source_none_desc = 2131165606;
	public final static int geolocation_source_passive_desc = 2131165614;
	public final static int geolocation_source_passive_title = 2131165613;
	public final static int geolocation_source_title = 2131165604;
	/**
	 * The state_ fields are waiting_location_1p 2131165597, listening_to_1p 598,
	 * source_disabled_1p 599 and not_active 600. They are followed by satellite_abbrev 601 and
	 * status_fix_1p 602. waiting_location_1p is thus the lowest geolocation_ value outside the
	 * submenu.
	 */
	public final static int geolocation_state_listening_to_1p = 2131165598;
	public final static int geolocation_state_not_active = 2131165600;
	public final static int geolocation_state_source_disabled_1p = 2131165599;
	public final static int geolocation_state_waiting_location_1p = 2131165597;
	public final static int geolocation_status_fix_1p = 2131165602;
	/**
	 * The nine geolocation_submenu_ fields take 2131165215 to 2131165223. title is 215, dashboard
	 * 216, geolocation 217, tracker 218, barometer 219, rotate 220, display_location_line 221,
	 * display_information 222 and tracker_information 223. The first entry in the listing,
	 * barometer, is fifth by value.
	 */
	public final static int geolocation_submenu_barometer = 2131165219;
	public final static int geolocation_submenu_dashboard = 2131165216;
	public final static int geolocation_submenu_display_information = 2131165222;
	public final static int geolocation_submenu_display_location_line = 2131165221;
	public final static int geolocation_submenu_geolocation = 2131165217;
	public final static int geolocation_submenu_rotate = 2131165220;
	public final static int geolocation_submenu_title = 2131165215;
	public final static int geolocation_submenu_tracker = 2131165218;
	public final static int geolocation_submenu_tracker_information = 2131165223;
	/**
	 * The 33 landmarks_activity fields take 2131165966 to 2131165998, and here listing order
	 * matches value order. Each value equals 2131165966 plus the entry's position after the bare
	 * landmarks_activity. For example, ski is the 23rd suffixed entry, so its value is 2131165966
	 * + 23 = 2131165989.
	 */
	public final static int landmarks_activity = 2131165966;
	public final static int landmarks_activity_aeroplane = 2131165967;
	public final static int landmarks_activity_air = 2131165968;
	public final static int landmarks_activity_atv = 2131165969;
	public final static int landmarks_activity_autobus = 2131165970;
	public final static int landmarks_activity_bicycle = 2131165971;
	public final static int landmarks_activity_boat = 2131165972;
	public final static int landmarks_activity_cablecar = 2131165973;
	public final static int landmarks_activity_canoe = 2131165974;
	public final static int landmarks_activity_drive = 2131165975;
	public final static int landmarks_activity_helicopter = 2131165976;
	public final static int landmarks_activity_hike = 2131165977;
	public final static int landmarks_activity_horse = 2131165978;
	public final static int landmarks_activity_motorcycle = 2131165979;
	public final static int landmarks_activity_nordic = 2131165980;
	public final static int landmarks_activity_offroad = 2131165981;
	public final static int landmarks_activity_paragliding = 2131165982;
	public final static int landmarks_activity_rickshaw = 2131165983;
	public final static int landmarks_activity_roller = 2131165984;
	public final static int landmarks_activity_run = 2131165985;
	public final static int landmarks_activity_sail = 2131165986;
	public final static int landmarks_activity_scooter = 2131165987;
	public final static int landmarks_activity_skate = 2131165988;
	public final static int landmarks_activity_ski = 2131165989;
	public final static int landmarks_activity_skimo = 2131165990;
	public final static int landmarks_activity_sled = 2131165991;
	public final static int landmarks_activity_snowmobile = 2131165992;
	public final static int landmarks_activity_snowshoe = 2131165993;
	public final static int landmarks_activity_trail = 2131165994;
	public final static int landmarks_activity_train = 2131165995;
	public final static int landmarks_activity_tram = 2131165996;
	public final static int landmarks_activity_walk = 2131165997;
	public final static int landmarks_activity_water = 2131165998;
	/**
	 * The eight context_menu_ fields take 2131165538 to 2131165545. auto_target is 538, then
	 * edit_points 539 and edit_profile 540 before dynamic_profile 541, followed by split_here 542,
	 * split_points 543, target_remove 544 and target_set 545.
	 */
	public final static int landmarks_context_menu_auto_target = 2131165538;
	public final static int landmarks_context_menu_dynamic_profile = 2131165541;
	public final static int landmarks_context_menu_edit_points = 2131165539;
	public final static int landmarks_context_menu_edit_profile = 2131165540;
	public final static int landmarks_context_menu_split_here = 2131165542;
	public final static int landmarks_context_menu_split_points = 2131165543;
	public final static int landmarks_context_menu_target_remove = 2131165544;
	public final static int landmarks_context_menu_target_set = 2131165545;
	/**
	 * landmarks_control_time_bulk_start is 2131165579. It sits between
	 * landmarks_proximity_alerts_repeat (578) and landmarks_folder_name_my_landmarks (580), all
	 * three after the follow_path_ run.
	 */
	public final static int landmarks_control_time_bulk_start = 2131165579;
	/**
	 * The 26 create_ fields take 2131165546 to 2131165571. waypoint_desc is 546, then picture,
	 * set, route, area, path, file and proximity descriptions up to 553. The text, circle, measure
	 * and slope pairs follow with title one below desc, then the routing entries, quick_waypoint,
	 * dialog_category_tools and the side_ fields at 567 to 571.
	 */
	public final static int landmarks_create_area_desc = 2131165550;
	/**
	 * Unlike most pairs here, autorouting_title (2131165562) and autorouting_desc (2131165564) are
	 * not adjacent, because fastrouting_title holds 563 between them. So code cannot reach a desc
	 * value by adding 1 to every title value.
	 */
	public final static int landmarks_create_autorouting_desc = 2131165564;
	public final static int landmarks_create_autorouting_title = 2131165562;
	public final static int landmarks_create_circle_desc = 2131165557;
	public final static int landmarks_create_circle_title = 2131165556;
	public final static int landmarks_create_dialog_category_tools = 2131165566;
	public final static int landmarks_create_fastrouting_title = 2131165563;
	public final static int landmarks_create_file_desc = 2131165552;
	public final static int landmarks_create_measure_desc = 2131165559;
	public final static int landmarks_create_measure_title = 2131165558;
	public final static int landmarks_create_path_desc = 2131165551;
	public final static int landmarks_create_picture_desc = 2131165547;
	public final static int landmarks_create_proximity_desc = 2131165553;
	public final static int landmarks_create_quick_waypoint = 2131165565;
	public final static int landmarks_create_route_desc = 2131165549;
	public final static int landmarks_create_set_desc = 2131165548;
	/**
	 * The side_ fields are title 2131165567, new_segment 568, draw 569, save 570 and
	 * move_to_center 571. Their listing order (draw, move_to_center, new_segment, save, title)
	 * gives none of them its listing position in value.
	 */
	public final static int landmarks_create_side_draw = 2131165569;
	public final static int landmarks_create_side_move_to_center = 2131165571;
	public final static int landmarks_create_side_new_segment = 2131165568;
	public final static int landmarks_create_side_save = 2131165570;
	public final static int landmarks_create_side_title = 2131165567;
	public final static int landmarks_create_slope_desc = 2131165561;
	public final static int landmarks_create_slope_title = 2131165560;
	public final static int landmarks_create_text_desc = 2131165555;
	public final static int landmarks_create_text_title = 2131165554;
	public final static int landmarks_create_waypoint_desc = 2131165546;
	/**
	 * The 19 details_ fields take 2131165934 to 2131165952. moving_speeds_ occupies 934 to 939,
	 * events_ 940 to 946 and settings_ 947 to 950; no_data_time is 951 and no_data_elevation 952,
	 * the reverse of their listing order.
	 */
	public final static int landmarks_details_no_data_elevation = 2131165952;
	public final static int landmarks_details_no_data_time = 2131165951;
	public final static int landmarks_details_statistics_events = 2131165940;
	public final static int landmarks_details_statistics_events_break_1p = 2131165941;
	public final static int landmarks_details_statistics_events_end_1p = 2131165946;
	public final static int landmarks_details_statistics_events_max_elevation_1p = 2131165944;
	public final static int landmarks_details_statistics_events_max_speed_1p = 2131165942;
	public final static int landmarks_details_statistics_events_min_elevation_1p = 2131165943;
	public final static int landmarks_details_statistics_events_start_1p = 2131165945;
	public final static int landmarks_details_statistics_moving_speeds = 2131165934;
	public final static int landmarks_details_statistics_moving_speeds_decrease = 2131165937;
	public final static int landmarks_details_statistics_moving_speeds_down = 2131165939;
	public final static int landmarks_details_statistics_moving_speeds_flat = 2131165935;
	public final static int landmarks_details_statistics_moving_speeds_increase = 2131165936;
	public final static int landmarks_details_statistics_moving_speeds_up = 2131165938;
	public final static int landmarks_details_statistics_settings_include_inter_segments = 2131165950;
	public final static int landmarks_details_statistics_settings_min_break_time = 2131165949;
	public final static int landmarks_details_statistics_settings_moving_threshold = 2131165948;
	public final static int landmarks_details_statistics_settings_noise_reduction = 2131165947;
	/**
	 * There are 33 explorer_ fields. Thirty-one take 2131165507 to 2131165537: ten category_ (507
	 * to 516), fifteen name_ (517 to 531) and six cell_ (532 to 537). The two dialog_load_error_
	 * fields sit far above, at 2131165932 and 2131165933.
	 */
	public final static int landmarks_explorer_category_areas = 2131165507;
	public final static int landmarks_explorer_category_files = 2131165508;
	public final static int landmarks_explorer_category_locations = 2131165509;
	public final static int landmarks_explorer_category_paths = 2131165510;
	public final static int landmarks_explorer_category_proximities = 2131165511;
	public final static int landmarks_explorer_category_routes = 2131165512;
	public final static int landmarks_explorer_category_segments = 2131165513;
	public final static int landmarks_explorer_category_sets = 2131165514;
	public final static int landmarks_explorer_category_tracks = 2131165515;
	public final static int landmarks_explorer_category_waypoints = 2131165516;
	public final static int landmarks_explorer_cell_location_1p = 2131165532;
	public final static int landmarks_explorer_cell_locations_1p = 2131165533;
	public final static int landmarks_explorer_cell_segment_1p = 2131165534;
	public final static int landmarks_explorer_cell_segments_1p = 2131165535;
	public final static int landmarks_explorer_cell_waypoint_1p = 2131165536;
	public final static int landmarks_explorer_cell_waypoints_1p = 2131165537;
	/**
	 * dialog_load_error_corrupt is 2131165932 and dialog_load_error_memory 933. They lie between
	 * maps_community_type_topo (931) and landmarks_details_statistics_moving_speeds (934).
	 */
	public final static int landmarks_explorer_dialog_load_error_corrupt = 2131165932;
	public final static int landmarks_explorer_dialog_load_error_memory = 2131165933;
	public final static int landmarks_explorer_name_area = 2131165517;
	public final static int landmarks_explorer_name_audio = 2131165518;
	public final static int landmarks_explorer_name_file = 2131165519;
	public final static int landmarks_explorer_name_landmark = 2131165520;
	public final static int landmarks_explorer_name_location = 2131165521;
	public final static int landmarks_explorer_name_path = 2131165522;
	public final static int landmarks_explorer_name_picture = 2131165523;
	public final static int landmarks_explorer_name_proximity = 2131165524;
	public final static int landmarks_explorer_name_route = 2131165525;
	public final static int landmarks_explorer_name_segment = 2131165526;
	public final static int landmarks_explorer_name_set = 2131165527;
	public final static int landmarks_explorer_name_slope = 2131165528;
	public final static int landmarks_explorer_name_target = 2131165529;
	public final static int landmarks_explorer_name_track = 2131165530;
	public final static int landmarks_explorer_name_waypoint = 2131165531;
	/**
	 * landmarks_features_export_description_1p is 2131166001 and the import entry 2131166000.
	 * These, with the five import_ fields (2131166002 to 2131166006), fill the gap between
	 * core_details_category_geocaching (999) and the ldks_ block (007).
	 */
	public final static int landmarks_features_export_description_1p = 2131166001;
	public final static int landmarks_features_import_description_1p = 2131166000;
	/**
	 * landmarks_folder_name_my_landmarks is 2131165580. The four landmarks_offline_ fields follow
	 * at 581 to 584, before search_title at 585.
	 */
	public final static int landmarks_folder_name_my_landmarks = 2131165580;
	/**
	 * The six follow_path fields take 2131165572 to 2131165577: follow_path 572, reverse 573, loop
	 * 574, distance_1p 575, warn_me_1p 576 and dont_warn_me 577. The listing scatters them because
	 * option_d, option_l, option_r and option_w sort differently.
	 */
	public final static int landmarks_follow_path = 2131165572;
	public final static int landmarks_follow_path_option_distance_1p = 2131165575;
	public final static int landmarks_follow_path_option_dont_warn_me = 2131165577;
	public final static int landmarks_follow_path_option_loop = 2131165574;
	public final static int landmarks_follow_path_option_reverse = 2131165573;
	public final static int landmarks_follow_path_option_warn_me_1p = 2131165576;
	/**
	 * The import_ fields are download_external_content 2131166002, fix_gps_week_rollover 003,
	 * xsv_separator 004, xsv_assign 005 and xsv_first_row_headers 006. xsv_separator is listed
	 * last but holds the lowest xsv_ value.
	 */
	public final static int landmarks_import_options_download_external_content = 2131166002;
	public final static int landmarks_import_options_fix_gps_week_rollover = 2131166003;
	public final static int landmarks_import_xsv_assign = 2131166005;
	public final static int landmarks_import_xsv_first_row_headers = 2131166006;
	public final static int landmarks_import_xsv_separator = 2131166004;
	/**
	 * The 53 ldks_ fields take 2131166007 to 2131166059, exactly 53 integers. provider_title is
	 * lowest at 007 and details_line_visibility_public highest at 059, just below
	 * abc_action_mode_done at 060. landmarks_ldks_button_verify, listed first, is 017.
	 */
	public final static int landmarks_ldks_button_verify = 2131166017;
	public final static int landmarks_ldks_context_menu_account = 2131166031;
	public final static int landmarks_ldks_context_menu_connect = 2131166032;
	public final static int landmarks_ldks_context_menu_disconnect = 2131166033;
	public final static int landmarks_ldks_context_menu_log_off = 2131166030;
	public final static int landmarks_ldks_context_menu_refresh_area = 2131166035;
	public final static int landmarks_ldks_context_menu_refresh_folder = 2131166034;
	/**
	 * The create_ fields keep title one below desc: folder_hidden 047 and 048, friend 049 and 050,
	 * public_waypoint 051 and 052. The three public_waypoint disclaimer_ fields follow at 053
	 * check, 054 personal and 055 correct.
	 */
	public final static int landmarks_ldks_create_folder_hidden_desc = 2131166048;
	public final static int landmarks_ldks_create_folder_hidden_title = 2131166047;
	public final static int landmarks_ldks_create_friend_desc = 2131166050;
	public final static int landmarks_ldks_create_friend_title = 2131166049;
	public final static int landmarks_ldks_create_public_waypoint_desc = 2131166052;
	public final static int landmarks_ldks_create_public_waypoint_disclaimer_check = 2131166053;
	public final static int landmarks_ldks_create_public_waypoint_disclaimer_correct = 2131166055;
	public final static int landmarks_ldks_create_public_waypoint_disclaimer_personal = 2131166054;
	public final static int landmarks_ldks_create_public_waypoint_title = 2131166051;
	/**
	 * details_line_visibility is 2131166056, then private 057, hidden 058 and public 059. The
	 * listing order is hidden, private, public.
	 */
	public final static int landmarks_ldks_details_line_visibility = 2131166056;
	public final static int landmarks_ldks_details_line_visibility_hidden = 2131166058;
	public final static int landmarks_ldks_details_line_visibility_private = 2131166057;
	public final static int landmarks_ldks_details_line_visibility_public = 2131166059;
	public final static int landmarks_ldks_dialog_modify_failed = 2131166025;
	public final static int landmarks_ldks_dialog_wrong_version = 2131166026;
	public final static int landmarks_ldks_explorer_category_friends = 2131166038;
	public final static int landmarks_ldks_explorer_category_hidden_folders = 2131166036;
	public final static int landmarks_ldks_explorer_category_public_waypoints = 2131166039;
	public final static int landmarks_ldks_explorer_category_users = 2131166037;
	public final static int landmarks_ldks_explorer_header_pendings_1p = 2131166029;
	public final static int landmarks_ldks_explorer_header_title_offline = 2131166027;
	public final static int landmarks_ldks_explorer_header_up_to_date = 2131166028;
	public final static int landmarks_ldks_explorer_name_my_friends_desc = 2131166046;
	public final static int landmarks_ldks_explorer_name_my_friends_title = 2131166045;
	public final static int landmarks_ldks_explorer_name_my_landmarks_desc = 2131166042;
	public final static int landmarks_ldks_explorer_name_my_landmarks_title = 2131166041;
	public final static int landmarks_ldks_explorer_name_public_landmarks_desc = 2131166044;
	public final static int landmarks_ldks_explorer_name_public_landmarks_title = 2131166043;
	public final static int landmarks_ldks_explorer_name_user = 2131166040;
	public final static int landmarks_ldks_provider_title = 2131166007;
	public final static int landmarks_ldks_provider_unavailable = 2131166008;
	/**
	 * The sign-in and sign-up fields run from signin_desc (2131166009) through signin_button 010,
	 * username_desc 011, password_desc 012 and signin_failed 013. signup_desc 014, signup_button
	 * 015 and signup_entry_exists_1p 016 follow, and the verify and toast fields continue from
	 * 017.
	 */
	public final static int landmarks_ldks_signin_button = 2131166010;
	public final static int landmarks_ldks_signin_desc = 2131166009;
	public final static int landmarks_ldks_signin_failed = 2131166013;
	public final static int landmarks_ldks_signin_password_desc = 2131166012;
	public final static int landmarks_ldks_signin_username_desc = 2131166011;
	public final static int landmarks_ldks_signup_button = 2131166015;
	public final static int landmarks_ldks_signup_desc = 2131166014;
	public final static int landmarks_ldks_signup_entry_exists_1p = 2131166016;
	public final static int landmarks_ldks_toast_connection_failed = 2131166021;
	public final static int landmarks_ldks_toast_modify_success = 2131166022;
	public final static int landmarks_ldks_toast_update_success_1p = 2131166024;
	public final static int landmarks_ldks_toast_update_tiles_1p = 2131166023;
	public final static int landmarks_ldks_verification_not_matching = 2131166018;
	public final static int landmarks_ldks_verify_email_message_s = 2131166019;
	public final static int landmarks_ldks_verify_email_pin_sent = 2131166020;
	/**
	 * The landmarks_offline_ fields are provider_title 2131165581, folder_unsorted 582,
	 * folder_import 583 and folder_export 584. The listing shows the reverse of that order.
	 */
	public final static int landmarks_offline_folder_export = 2131165584;
	public final static int landmarks_offline_folder_import = 2131165583;
	public final static int landmarks_offline_folder_unsorted = 2131165582;
	public final static int landmarks_offline_provider_title = 2131165581;
	/**
	 * landmarks_proximity_alerts_repeat is 2131165578, the number right after
	 * follow_path_option_dont_warn_me (577).
	 */
	public final static int landmarks_proximity_alerts_repeat = 2131165578;
	/**
	 * The eight landmarks_submenu_ fields take 2131165207 to 2131165214. title is 207, browse 208,
	 * create 209, displayed_landmarks 210 and control_time 211, then display_target_information
	 * 212, display_target_line 213 and display_labels 214. geolocation_submenu_title begins at
	 * 215.
	 */
	public final static int landmarks_submenu_browse = 2131165208;
	public final static int landmarks_submenu_control_time = 2131165211;
	public final static int landmarks_submenu_create = 2131165209;
	public final static int landmarks_submenu_display_labels = 2131165214;
	public final static int landmarks_submenu_display_target_information = 2131165212;
	public final static int landmarks_submenu_display_target_line = 2131165213;
	public final static int landmarks_submenu_displayed_landmarks = 2131165210;
	public final static int landmarks_submenu_title = 2131165207;
	/**
	 * The thirteen sym_group_ fields take 2131165953 to 2131165965 in listing order, so value
	 * equals 2131165953 plus position. For example, sport is the ninth entry, giving 2131165953 +
	 * 8 = 2131165961. landmarks_activity begins right after at 966.
	 */
	public final static int landmarks_sym_group_accommodation = 2131165953;
	public final static int landmarks_sym_group_amenity = 2131165954;
	public final static int landmarks_sym_group_food = 2131165955;
	public final static int landmarks_sym_group_health = 2131165956;
	public final static int landmarks_sym_group_manmade = 2131165957;
	public final static int landmarks_sym_group_natural = 2131165958;
	public final static int landmarks_sym_group_power = 2131165959;
	public final static int landmarks_sym_group_shopping = 2131165960;
	public final static int landmarks_sym_group_sport = 2131165961;
	public final static int landmarks_sym_group_tourism = 2131165962;
	public final static int landmarks_sym_group_transport = 2131165963;
	public final static int landmarks_sym_group_water = 2131165964;
	public final static int landmarks_sym_group_worship = 2131165965;
	/**
	 * The four area_downloader_ fields take 2131165498 to 2131165501 in listing order, directly
	 * after maps_elevation_map_sensitive (497) and before maps_onboard_provider_title (502).
	 */
	public final static int maps_area_downloader_creator_cell_tile_1p = 2131165498;
	public final static int maps_area_downloader_creator_cell_tiles_1p = 2131165499;
	public final static int maps_area_downloader_process_terminated = 2131165500;
	public final static int maps_area_downloader_process_working = 2131165501;
	/**
	 * The eleven community_ fields take 2131165921 to 2131165931. list_title is 921, world 922,
	 * local 923, featured_maps 924 and refreshed_1p 925. The six type_ fields follow in listing
	 * order from aeronautical 926 to topo 931.
	 */
	public final static int maps_community_list_featured_maps = 2131165924;
	public final static int maps_community_list_local_title = 2131165923;
	public final static int maps_community_list_refreshed_1p = 2131165925;
	public final static int maps_community_list_title = 2131165921;
	public final static int maps_community_list_world_title = 2131165922;
	public final static int maps_community_type_aeronautical = 2131165926;
	public final static int maps_community_type_historical = 2131165927;
	public final static int maps_community_type_nautical = 2131165928;
	public final static int maps_community_type_roads = 2131165929;
	public final static int maps_community_type_satellite = 2131165930;
	public final static int maps_community_type_topo = 2131165931;
	/**
	 * confirm_outbound_title is 2131165469, desc 470 and desc_slide 471. They directly follow
	 * maps_context_menu_reorder (468), the highest context_menu_ value.
	 */
	public final static int maps_confirm_outbound_desc = 2131165470;
	public final static int maps_confirm_outbound_desc_slide = 2131165471;
	public final static int maps_confirm_outbound_title = 2131165469;
	/**
	 * The six maps_context_menu_ fields take 2131165463 to 2131165468. layer is 463, opacity 464,
	 * key 465, erase_color 466, calibrate 467 and reorder 468, so calibrate, first in the listing,
	 * is fifth by value.
	 */
	public final static int maps_context_menu_calibrate = 2131165467;
	public final static int maps_context_menu_erase_color = 2131165466;
	public final static int maps_context_menu_key = 2131165465;
	public final static int maps_context_menu_layer = 2131165463;
	public final static int maps_context_menu_opacity = 2131165464;
	public final static int maps_context_menu_reorder = 2131165468;
	/**
	 * maps_default_name is 2131165897, the start of a run up to 2131165931 that holds 35 maps_
	 * fields: utils, erase_color, edit_color, layer_blending, features, offline and community. The
	 * other maps_ fields fill 2131165463 to 2131165506 (44 fields) and the submenu block at 196 to
	 * 206.
	 */
	public final static int maps_default_name = 2131165897;
	public final static int maps_edit_color_inverted = 2131165906;
	/**
	 * The twelve elevation_ fields take 2131165486 to 2131165497. title is 486, then dem_activate
	 * 487, dem_download 488, dem_map 489 and dem_source_1p 490, before the bare dem 491 and
	 * dem_abbrev 492. The map_ fields come last: heights 493, terrain 494, hillshade 495, slopes
	 * 496 and sensitive 497.
	 */
	public final static int maps_elevation_dem = 2131165491;
	public final static int maps_elevation_dem_abbrev = 2131165492;
	public final static int maps_elevation_dem_activate = 2131165487;
	public final static int maps_elevation_dem_download = 2131165488;
	public final static int maps_elevation_dem_map = 2131165489;
	public final static int maps_elevation_dem_source_1p = 2131165490;
	public final static int maps_elevation_map_heights = 2131165493;
	public final static int maps_elevation_map_hillshade = 2131165495;
	public final static int maps_elevation_map_sensitive = 2131165497;
	public final static int maps_elevation_map_slopes = 2131165496;
	public final static int maps_elevation_map_terrain = 2131165494;
	public final static int maps_elevation_title = 2131165486;
	public final static int maps_erase_color_at_center = 2131165904;
	public final static int maps_erase_color_range_width = 2131165905;
	/**
	 * The favorites_ fields take 2131165472 to 2131165477: set_empty 472, create_to_save_s 473,
	 * unsaved_list_s 474, ask_save_list_s 475, item 476 and save_as 477.
	 */
	public final static int maps_favorites_ask_save_list_s = 2131165475;
	public final static int maps_favorites_create_to_save_s = 2131165473;
	public final static int maps_favorites_item = 2131165476;
	public final static int maps_favorites_save_as = 2131165477;
	public final static int maps_favorites_set_empty = 2131165472;
	public final static int maps_favorites_unsaved_list_s = 2131165474;
	/**
	 * The three maps_features_ fields take 2131165914 to 2131165916 in listing order, right after
	 * the layer_blending_ run.
	 */
	public final static int maps_features_display_description_1p = 2131165914;
	public final static int maps_features_elevations_download_description = 2131165915;
	public final static int maps_features_elevations_maps_description = 2131165916;
	/**
	 * The seven layer_blending_mode fields take 2131165907 to 2131165913. The bare mode is 907,
	 * then normal 908, multiply 909, screen 910, overlay 911, lighten 912 and darken 913. darken,
	 * listed first after the bare mode, holds the highest value.
	 */
	public final static int maps_layer_blending_mode = 2131165907;
	public final static int maps_layer_blending_mode_darken = 2131165913;
	public final static int maps_layer_blending_mode_lighten = 2131165912;
	public final static int maps_layer_blending_mode_multiply = 2131165909;
	public final static int maps_layer_blending_mode_normal = 2131165908;
	public final static int maps_layer_blending_mode_overlay = 2131165911;
	public final static int maps_layer_blending_mode_screen = 2131165910;
	/**
	 * The offline_ fields are provider_address_aq 2131165917, provider_recursive 918,
	 * confirm_oversized_title 919 and confirm_oversized_desc 920. The listing shows the confirm_
	 * pair first.
	 */
	public final static int maps_offline_confirm_oversized_desc = 2131165920;
	public final static int maps_offline_confirm_oversized_title = 2131165919;
	public final static int maps_offline_provider_address_aq = 2131165917;
	public final static int maps_offline_provider_recursive = 2131165918;
	/**
	 * The onboard_ fields take 2131165502 to 2131165506: provider_title 502, import_folder_name
	 * 503, then explorer_group_ inbounds 504, outbounds 505 and calibratable 506.
	 */
	public final static int maps_onboard_explorer_group_calibratable = 2131165506;
	public final static int maps_onboard_explorer_group_inbounds = 2131165504;
	public final static int maps_onboard_explorer_group_outbounds = 2131165505;
	public final static int maps_onboard_import_folder_name = 2131165503;
	public final static int maps_onboard_provider_title = 2131165502;
	/**
	 * The eight online_ fields take 2131165478 to 2131165485: provider_title 478, installed 479,
	 * clear_data 480, clear_data_confirm 481, force_update_data 482, add_new 483, add_new_desc 484
	 * and suggest 485.
	 */
	public final static int maps_online_add_new = 2131165483;
	public final static int maps_online_add_new_desc = 2131165484;
	public final static int maps_online_clear_data = 2131165480;
	public final static int maps_online_clear_data_confirm = 2131165481;
	public final static int maps_online_force_update_data = 2131165482;
	public final static int maps_online_installed = 2131165479;
	public final static int maps_online_provider_title = 2131165478;
	public final static int maps_online_suggest = 2131165485;
	/**
	 * The eleven maps_submenu_ fields take 2131165196 to 2131165206. title is 196, available_maps
	 * 197, displayed_maps 198 and area_downloader 199, then the display_ and storage fields up to
	 * correct_china_shift 205 and favorites_title 206.
	 */
	public final static int maps_submenu_area_downloader = 2131165199;
	public final static int maps_submenu_available_maps = 2131165197;
	public final static int maps_submenu_correct_china_shift = 2131165205;
	public final static int maps_submenu_display_name = 2131165200;
	public final static int maps_submenu_display_scale_bar = 2131165202;
	public final static int maps_submenu_display_scale_value = 2131165201;
	public final static int maps_submenu_displayed_maps = 2131165198;
	public final static int maps_submenu_favorites_title = 2131165206;
	public final static int maps_submenu_only_use_local_storage = 2131165203;
	public final static int maps_submenu_show_storage_coverage = 2131165204;
	public final static int maps_submenu_title = 2131165196;
	/**
	 * The maps_utils_ fields are nb_map_1p 2131165898, nb_maps_1p 899, saturation 900, contrast
	 * 901, brightness 902 and hue 903. brightness is listed first but is fifth by value.
	 */
	public final static int maps_utils_brightness = 2131165902;
	public final static int maps_utils_contrast = 2131165901;
	public final static int maps_utils_hue = 2131165903;
	public final static int maps_utils_nb_map_1p = 2131165898;
	public final static int maps_utils_nb_maps_1p = 2131165899;
	public final static int maps_utils_saturation = 2131165900;
	/**
	 * The seven orientation_ fields outside the submenu take 2131165624 to 2131165630.
	 * compass_not_available is 624 and calibrate_message 625, then setting_sensor 626,
	 * compass_standard_name 627 and standard_desc 628. compass_topochaix_desc is 629 and
	 * declination 630, so the name entry is one below its desc.
	 */
	public final static int orientation_compass_calibrate_message = 2131165625;
	public final static int orientation_compass_not_available = 2131165624;
	public final static int orientation_setting_compass_standard_desc = 2131165628;
	public final static int orientation_setting_compass_standard_name = 2131165627;
	public final static int orientation_setting_compass_topochaix_desc = 2131165629;
	public final static int orientation_setting_declination = 2131165630;
	public final static int orientation_setting_sensor = 2131165626;
	/**
	 * The five orientation_submenu_ fields take 2131165224 to 2131165228: title 224, compass 225,
	 * rotate 226, compass_on_map 227 and status 228. core_button_about begins right after at 229.
	 */
	public final static int orientation_submenu_compass = 2131165225;
	public final static int orientation_submenu_compass_on_map = 2131165227;
	public final static int orientation_submenu_rotate = 2131165226;
	public final static int orientation_submenu_status = 2131165228;
	public final static int orientation_submenu_title = 2131165224;
	/**
	 * The twelve search_ fields take 2131165585 to 2131165596. title is 585, desc 586,
	 * save_folder_name 587, format_name 588, format_project 589, text_single 590 and text_format
	 * 591. The dialog_ fields follow from incorrect_location_p 592 to other_results 596.
	 */
	public final static int search_desc = 2131165586;
	public final static int search_dialog_geocoder_failed_p = 2131165593;
	public final static int search_dialog_incorrect_location_p = 2131165592;
	public final static int search_dialog_main_results = 2131165595;
	public final static int search_dialog_no_results_p = 2131165594;
	public final static int search_dialog_other_results = 2131165596;
	public final static int search_format_name = 2131165588;
	public final static int search_format_project = 2131165589;
	public final static int search_save_folder_name = 2131165587;
	public final static int search_text_format = 2131165591;
	public final static int search_text_single = 2131165590;
	public final static int search_title = 2131165585;
	/**
	 * The 25 settings_canvas_ fields take 2131165705 to 2131165729. category is 705 and
	 * hres_map_desc is highest at 729. Most title and desc pairs keep title one below desc, for
	 * example grids_title 719 and grids_desc 720.
	 */
	public final static int settings_canvas_category = 2131165705;
	public final static int settings_canvas_grids_desc = 2131165720;
	public final static int settings_canvas_grids_option_minor_labels = 2131165721;
	public final static int settings_canvas_grids_title = 2131165719;
	public final static int settings_canvas_hres_map_desc = 2131165729;
	public final static int settings_canvas_hres_map_title = 2131165728;
	public final static int settings_canvas_infobox_style_desc = 2131165707;
	public final static int settings_canvas_infobox_style_title = 2131165706;
	public final static int settings_canvas_long_press_map_action_map_only = 2131165710;
	public final static int settings_canvas_long_press_map_desc = 2131165709;
	public final static int settings_canvas_long_press_map_title = 2131165708;
	public final static int settings_canvas_multitouch_pitch_desc = 2131165727;
	public final static int settings_canvas_multitouch_pitch_title = 2131165726;
	public final static int settings_canvas_multitouch_rotate_desc = 2131165725;
	public final static int settings_canvas_multitouch_rotate_title = 2131165724;
	public final static int settings_canvas_multitouch_zoom_desc = 2131165723;
	public final static int settings_canvas_multitouch_zoom_title = 2131165722;
	/**
	 * The zoom_type_ fields take 2131165711 to 2131165718. title is 711, desc 712, mode_buttons
	 * 713, mode_slider 714, shortcuts_s 715, volume_keys 716, adjust_zoom 717 and long_press 718.
	 * adjust_zoom is listed first but is seventh.
	 */
	public final static int settings_canvas_zoom_type_adjust_zoom = 2131165717;
	public final static int settings_canvas_zoom_type_desc = 2131165712;
	public final static int settings_canvas_zoom_type_long_press = 2131165718;
	public final static int settings_canvas_zoom_type_mode_buttons = 2131165713;
	public final static int settings_canvas_zoom_type_mode_slider = 2131165714;
	public final static int settings_canvas_zoom_type_shortcuts_s = 2131165715;
	public final static int settings_canvas_zoom_type_title = 2131165711;
	public final static int settings_canvas_zoom_type_volume_keys = 2131165716;
	/**
	 * There are 37 settings_display_ fields. Thirty-five take 2131165651 to 2131165685 without a
	 * gap, and the two location_import_ fields sit at 2131165769 and 2131165770, inside the
	 * settings range above settings_tracker_dash_mode_desc (768).
	 */
	public final static int settings_display_areas_title = 2131165665;
	public final static int settings_display_bearings_degrees = 2131165667;
	public final static int settings_display_bearings_gradians = 2131165668;
	public final static int settings_display_bearings_mils = 2131165669;
	public final static int settings_display_bearings_quadrants = 2131165670;
	public final static int settings_display_bearings_title = 2131165666;
	public final static int settings_display_category = 2131165651;
	/**
	 * The distances_ fields take 2131165652 to 2131165658. title is 652, metric 653,
	 * metric_feet_elevations 654, imperial 655, imperial_metric_elevations 656,
	 * imperial_deci_miles 657 and nautical 658.
	 */
	public final static int settings_display_distances_imperial = 2131165655;
	public final static int settings_display_distances_imperial_deci_miles = 2131165657;
	public final static int settings_display_distances_imperial_metric_elevations = 2131165656;
	public final static int settings_display_distances_metric = 2131165653;
	public final static int settings_display_distances_metric_feet_elevations = 2131165654;
	public final static int settings_display_distances_nautical = 2131165658;
	public final static int settings_display_distances_title = 2131165652;
	public final static int settings_display_heading_arrow = 2131165683;
	public final static int settings_display_heading_field_of_view = 2131165685;
	public final static int settings_display_heading_line = 2131165684;
	/**
	 * location_import_import_desc_1p is 2131165769 and location_import_not_supported_1p 770. They
	 * are the only settings_display_ values above 685 and lie just below
	 * core_details_no_information (771).
	 */
	public final static int settings_display_location_import_import_desc_1p = 2131165769;
	public final static int settings_display_location_import_not_supported_1p = 2131165770;
	public final static int settings_display_location_imported = 2131165664;
	public final static int settings_display_location_secondary_title = 2131165660;
	public final static int settings_display_location_title = 2131165659;
	/**
	 * The wgs84_ fields run in the reverse of their listing: second 2131165661, minute 662, degree
	 * 663. location_imported (664) and areas_title (665) follow.
	 */
	public final static int settings_display_location_wgs84_degree = 2131165663;
	public final static int settings_display_location_wgs84_minute = 2131165662;
	public final static int settings_display_location_wgs84_second = 2131165661;
	public final static int settings_display_pressures_inhg = 2131165678;
	public final static int settings_display_pressures_mmhg = 2131165677;
	public final static int settings_display_pressures_pascals = 2131165676;
	public final static int settings_display_pressures_title = 2131165675;
	public final static int settings_display_reference_north_geographic = 2131165680;
	public final static int settings_display_reference_north_grid = 2131165681;
	public final static int settings_display_reference_north_magnetic = 2131165682;
	public final static int settings_display_reference_north_title = 2131165679;
	public final static int settings_display_slopes_degrees = 2131165673;
	public final static int settings_display_slopes_glide_ratio = 2131165674;
	public final static int settings_display_slopes_percents = 2131165672;
	public final static int settings_display_slopes_title = 2131165671;
	/**
	 * The thirteen settings_geolocation_ fields take 2131165746 to 2131165758, each title one
	 * below its desc. relock_location is 746 and 747, then auto_activate_explorer_mode 748 and
	 * 749, previous_locations 750 and 751, and course_display_type 752 and 753. disable_in_back is
	 * 754 to 756, and egm96_adjustment 757 and 758.
	 */
	public final static int settings_geolocation_auto_activate_explorer_mode_desc = 2131165749;
	public final static int settings_geolocation_auto_activate_explorer_mode_title = 2131165748;
	public final static int settings_geolocation_course_display_type_desc = 2131165753;
	public final static int settings_geolocation_course_display_type_title = 2131165752;
	public final static int settings_geolocation_disable_in_back_desc = 2131165755;
	public final static int settings_geolocation_disable_in_back_desc_tracker = 2131165756;
	public final static int settings_geolocation_disable_in_back_title = 2131165754;
	public final static int settings_geolocation_egm96_adjustment_desc = 2131165758;
	public final static int settings_geolocation_egm96_adjustment_title = 2131165757;
	public final static int settings_geolocation_previous_locations_desc = 2131165751;
	public final static int settings_geolocation_previous_locations_title = 2131165750;
	public final static int settings_geolocation_relock_location_desc = 2131165747;
	public final static int settings_geolocation_relock_location_title = 2131165746;
	/**
	 * The sixteen settings_landmarks_ fields take 2131165730 to 2131165745, starting with
	 * display_size_title (730) and display_size_desc (731) and ending with preprocess_title 744
	 * and preprocess_desc 745. tracks_style_ holds 736 to 739, where title, desc, time_bounds and
	 * events are not in listing order.
	 */
	public final static int settings_landmarks_display_borders_desc = 2131165741;
	public final static int settings_landmarks_display_borders_title = 2131165740;
	public final static int settings_landmarks_display_color_desc = 2131165733;
	public final static int settings_landmarks_display_color_title = 2131165732;
	public final static int settings_landmarks_display_shadows_desc = 2131165743;
	public final static int settings_landmarks_display_shadows_title = 2131165742;
	public final static int settings_landmarks_display_size_desc = 2131165731;
	public final static int settings_landmarks_display_size_title = 2131165730;
	public final static int settings_landmarks_display_target_color_desc = 2131165735;
	public final static int settings_landmarks_display_target_color_title = 2131165734;
	public final static int settings_landmarks_display_tracks_style_desc = 2131165737;
	public final static int settings_landmarks_display_tracks_style_events = 2131165739;
	public final static int settings_landmarks_display_tracks_style_time_bounds = 2131165738;
	public final static int settings_landmarks_display_tracks_style_title = 2131165736;
	public final static int settings_landmarks_preprocess_desc = 2131165745;
	public final static int settings_landmarks_preprocess_title = 2131165744;
	/**
	 * settings_orientation_heading_display_type_title is 2131165759 and its desc 760. They fall
	 * between settings_geolocation_egm96_adjustment_desc (758) and
	 * settings_tracker_signal_warnings_title (761), although the listing places them after the
	 * settings_landmarks_ fields.
	 */
	public final static int settings_orientation_heading_display_type_desc = 2131165760;
	public final static int settings_orientation_heading_display_type_title = 2131165759;
	/**
	 * The nineteen settings_technical_ fields take 2131165686 to 2131165704. category is 686, then
	 * the hide_status_bar, hide_navigation_bar, screen_on, disable_keyguard and confirm_exit pairs
	 * at 687 to 696. The path_ fields follow at 697 to 704.
	 */
	public final static int settings_technical_category = 2131165686;
	public final static int settings_technical_confirm_exit_desc = 2131165696;
	public final static int settings_technical_confirm_exit_title = 2131165695;
	public final static int settings_technical_disable_keyguard_desc = 2131165694;
	public final static int settings_technical_disable_keyguard_title = 2131165693;
	public final static int settings_technical_hide_navigation_bar_desc = 2131165690;
	public final static int settings_technical_hide_navigation_bar_title = 2131165689;
	public final static int settings_technical_hide_status_bar_desc = 2131165688;
	public final static int settings_technical_hide_status_bar_title = 2131165687;
	/**
	 * path_title is 2131165697 and path_desc 698, followed by dialog_app_path 699 and the warning_
	 * fields: unavailable 700, removable 701, vulnerable 702 and external 703.
	 * dialog_use_media_folder closes at 704, just below settings_canvas_category (705).
	 */
	public final static int settings_technical_path_desc = 2131165698;
	public final static int settings_technical_path_dialog_app_path = 2131165699;
	public final static int settings_technical_path_dialog_use_media_folder = 2131165704;
	public final static int settings_technical_path_dialog_warning_external = 2131165703;
	public final static int settings_technical_path_dialog_warning_removable = 2131165701;
	public final static int settings_technical_path_dialog_warning_unavailable = 2131165700;
	public final static int settings_technical_path_dialog_warning_vulnerable = 2131165702;
	public final static int settings_technical_path_title = 2131165697;
	public final static int settings_technical_screen_on_desc = 2131165692;
	public final static int settings_technical_screen_on_title = 2131165691;
	/**
	 * The eight settings_tracker_ fields take 2131165761 to 2131165768 as title and desc pairs:
	 * signal_warnings 761 and 762, ask_for_activity 763 and 764, reset_stats_on_new_segment 765
	 * and 766, and dash_mode 767 and 768.
	 */
	public final static int settings_tracker_ask_for_activity_desc = 2131165764;
	public final static int settings_tracker_ask_for_activity_title = 2131165763;
	public final static int settings_tracker_dash_mode_desc = 2131165768;
	public final static int settings_tracker_dash_mode_title = 2131165767;
	public final static int settings_tracker_reset_stats_on_new_segment_desc = 2131165766;
	public final static int settings_tracker_reset_stats_on_new_segment_title = 2131165765;
	public final static int settings_tracker_signal_warnings_desc = 2131165762;
	public final static int settings_tracker_signal_warnings_title = 2131165761;
	/**
	 * status_bar_notification_info_overflow is 2131166077, inside the 2131166060 to 2131166079
	 * span otherwise held by abc_ fields, between abc_shareactionprovider_share_with (076) and
	 * abc_capital_on (078).
	 */
	public final static int status_bar_notification_info_overflow = 2131166077;
	/**
	 * The ten tracker_ fields take 2131165638 to 2131165647. state_desc_connecting is 638,
	 * state_desc_stopped 639, save_folder_name 640, save_desc_1p 641 and group_last_track 642. The
	 * message_ fields hold 643 to 645, and settings_ignore_distance 646 and
	 * settings_use_barometer_desc 647 close the group.
	 */
	public final static int tracker_group_last_track = 2131165642;
	public final static int tracker_message_resume_track_s = 2131165643;
	public final static int tracker_message_save_track_failed_s = 2131165644;
	public final static int tracker_message_volume_muted_s = 2131165645;
	public final static int tracker_save_desc_1p = 2131165641;
	public final static int tracker_save_folder_name = 2131165640;
	public final static int tracker_settings_ignore_distance = 2131165646;
	public final static int tracker_settings_use_barometer_desc = 2131165647;
	public final static int tracker_state_desc_connecting = 2131165638;
	public final static int tracker_state_desc_stopped = 2131165639;
	/**
	 * v7_preference_off holds the largest value in the class, 2131166083, and v7_preference_on one
	 * less. Integer.MAX_VALUE is 2147483647, so 2147483647 − 2131166083 = 16317564 integers remain
	 * above this value; a literal beyond that no longer fits an int field.
	 */
	public final static int v7_preference_off = 2131166083;
	public final static int v7_preference_on = 2131166082;
}
