/*
 * Holds dimension resource identifiers for the picker's top bar and content text as integer
 * constants, with no instances allowed.
 */
package pickerview.res;

public final class PickerViewDimens {
	/**
	 * TopBar Padding
	 */
	public static final int pickerview_topbar_padding = 2131165771;
	/**
	 * TopBar 高度
	 */
	public static final int pickerview_topbar_height = 2131165770;
	/**
	 * TopBar 标题字体大小
	 */
	public static final int pickerview_topbar_title_textsize = 2131165772;
	/**
	 * TopBar 按钮字体大小
	 */
	public static final int pickerview_topbar_btn_textsize = 2131165769;
	/**
	 * 内容字体大小
	 */
	public static final int pickerview_textsize = 2131165768;

	/**
	 * Private so the class stays a pure holder of constants.
	 */
	private PickerViewDimens() {
	}
	

}
