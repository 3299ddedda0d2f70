/*
 * Pairs the attribute array pickerview with index constants for reading a styled attribute set of
 * the wheel view. Indexes 0 to 6 follow the array's order, so pickerview_wheelview_textSize (6)
 * reads its last entry.
 */
package pickerview.res;

public final class PickerViewStyleable {
	/**
	 * [wheelview] 线的颜色
	 */
	public static final int pickerview_wheelview_dividerColor = 0;
	/**
	 * [wheelview] 线的厚度
	 */
	public static final int pickerview_wheelview_dividerWidth = 1;
	/**
	 * [wheelview] item的gravity
	 */
	public static final int pickerview_wheelview_gravity = 2;
	/**
	 * [wheelview] 行间距
	 */
	public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
	/**
	 * [wheelview] 中间的颜色
	 */
	public static final int pickerview_wheelview_textColorCenter = 4;
	/**
	 * [wheelview] 两侧的颜色
	 */
	public static final int pickerview_wheelview_textColorOut = 5;
	/**
	 * [wheelview] 字体大小
	 */
	public static final int pickerview_wheelview_textSize = 6;
	/**
	 * [wheelview]
	 */
	public static final int[] pickerview = { 2130970006,
			2130970007, 2130970008,
			2130970009,
			2130970010, 2130970011,
			2130970012 };

	/**
	 * Private so the class stays a pure holder of constants.
	 */
	private PickerViewStyleable() {
	}

}
