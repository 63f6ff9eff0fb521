package com.zs.myqst.ymyqk.resources;

/**
 * @ClassName: R
 * @Description: 程序使用的静态常量
 */
public final class R {
	private R() {}
	public static final class style {
		/*logoview*/
		public static final int qk_game_style_loading= 0x7f060003;
		private style() {}
	}

	public static final class drawable {
		/*loading图片*/
		public static final int qk_game_loading= 0x7f010009;
		public static final int qk_game_load01= 0x7f010000;
		public static final int qk_game_load02= 0x7f010001;
		public static final int qk_game_load03= 0x7f010002;
		public static final int qk_game_load04= 0x7f010003;
		public static final int qk_game_load05= 0x7f010004;
		public static final int qk_game_load06= 0x7f010005;
		public static final int qk_game_load07= 0x7f010006;
		public static final int qk_game_load08= 0x7f010007;
		public static final int qk_game_loadbg= 0x7f010008;
		private drawable() {}
	}

	public static final class layout {
		/*logoview*/
		public static final int qk_game_view_loading= 0x7f030000;
		private layout() {}
	}

	public static final class id {
		/*logoview-图片*/
		public static final int qk_img_loading= 0x7f020000;
		private id() {}
	}
}
