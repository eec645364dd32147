package com.privito.sdk.mediation.mopub;

public final class R {
	public static final class attr {
		public static final int layoutManager = 0x7f010017;
		public static final int reverseLayout = 0x7f010019;
		public static final int spanCount = 0x7f010018;
		public static final int stackFromEnd = 0x7f01001a;
	}
	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060000;
	}
	public static final class id {
		public static final int item_touch_helper_previous_elevation = 0x7f070000;
		public static final int native_ad_attribution = 0x7f070010;
		public static final int native_ad_call_to_action = 0x7f070017;
		public static final int native_ad_choices_container = 0x7f070012;
		public static final int native_ad_choices_icon = 0x7f070011;
		public static final int native_ad_icon = 0x7f070013;
		public static final int native_ad_image = 0x7f070018;
		public static final int native_ad_star_rating = 0x7f070016;
		public static final int native_ad_text = 0x7f070015;
		public static final int native_ad_title = 0x7f070014;
	}
	public static final class layout {
		public static final int native_ad_list_card = 0x7f030001;
		public static final int native_ad_story_card = 0x7f030002;
	}
	public static final class plurals {
		public static final int timeout_for_video = 0x7f090000;
	}
	public static final class styleable {
		public static final int[] RecyclerView = { 0x010100c4, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_stackFromEnd = 4;
	}
}
