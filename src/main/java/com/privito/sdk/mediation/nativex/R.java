package com.privito.sdk.mediation.nativex;

public final class R {
	public static final class id {
		public static final int native_ad_attribution=0x7f070010;
		public static final int native_ad_choices_icon=0x7f070011;
		public static final int native_ad_choices_container=0x7f070012;
		public static final int native_ad_icon=0x7f070013;
		public static final int native_ad_title=0x7f070014;
		public static final int native_ad_text=0x7f070015;
		public static final int native_ad_star_rating=0x7f070016;
		public static final int native_ad_call_to_action=0x7f070017;
		public static final int native_ad_image=0x7f070018;
	}
	public static final class layout {
		public static final int native_ad_list_card=0x7f030001;
		public static final int native_ad_story_card=0x7f030002;
	}
	public static final class plurals {
		public static final int timeout_for_video=0x7f090000;
	}
}
