/*
 * Checks DecimalDigitsInputFilter set to two decimals, both on a real EditText and by calling
 * filter directly. A null result keeps the typed text and an empty string drops it.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecimalDigitsInputFilterTest {

    private final DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(2);

    /**
     * Calls filter as if source were typed at position at of field, replacing nothing because
     * dstart equals dend.
     */
    private CharSequence type(String source, String field, int at) {
        return filter.filter(source, 0, source.length(), new SpannedString(field), at, at);
    }

    @Test
    public void amountFieldKeepsTwoDecimals() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new android.text.InputFilter[]{filter});
        amount.setText("");
        // Appending one character at a time runs the filter on each keystroke, so the third
        // decimal, 5, is refused.
        for (char c : "12.345".toCharArray()) {
            amount.append(String.valueOf(c));
        }
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void separatorRules() {
        assertEquals("", type(".", "", 0));        // no leading point
        assertEquals("", type(".", "1.2", 3));     // only one point
        assertEquals("", type(",", "1.2", 3));
        assertNull(type("5", "1.23", 0));          // digits before the point stay free
        assertNull(type("3", "1.2", 3));
        // With the cursor at the end of "1,23" two decimals already follow the comma, so a third
        // is refused.
        assertEquals("", type("4", "1,23", 4));    // a comma counts as the point
    }
}
