package chat;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    public final int decimalDigits;
    public DecimalDigitsInputFilter(int decimalDigits){
        this.decimalDigits=decimalDigits;
    }


    /**
     * Returning null keeps the typed text, and returning "" discards it. At most decimalDigits
     * characters are allowed after the first '.' or ',' already in the field.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String dValue = dest.toString();
       int  splitIndex=-1;
        for (int i = 0; i < dValue.length(); i++) {
            char c = dValue.charAt(i);
            // 这里的 . 和 , 就是我们要找的目标
            if (c == '.' || c == ',') {
                splitIndex = i;
                break;
            }
        }
        //第一位不可以是小数点
        if ((source.equals(".") || source.equals(",")) && dstart == 0 && dend==0) {
            // 这里返回 "" 就不会接收这个 .
            return "";
        }


            if (splitIndex >= 0) {
                if(source.equals(".") || source.equals(",")){//已有小数点，不可再输入
                    return "";
                }
                if (dend <= splitIndex) {//在小数点前插入
                    return null;
                }
                // This count is the number of digits after the separator once the edit is applied.
                // With decimalDigits 2, "1.2" plus one digit gives 2 and is accepted, while "1.23" plus one gives 3 and is rejected.
                int dLength = dValue.length() - splitIndex - 1 - (dend - dstart) + (end - start);
                if (dLength <= decimalDigits) {
                    return null;
                }
                return "";
            }
            return  null;

    }
}
