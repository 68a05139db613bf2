/*
 * Checks that SmileyUtils.parseSmileys keeps the text as given and puts an ImageSpan only over
 * codes found in ClassicSmileyTable's map. Two codes are added to that shared map first, and the
 * same text mixes them with brackets that must stay plain.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmileyUtilsTest {

    @Test
    public void knownCodesBecomeImagesAndTheRestStaysText() {
        ClassicSmileyTable.getInstance().getMap().put("[微笑]", "smiley/smile.png");
        ClassicSmileyTable.getInstance().getMap().put("[哈]", "smiley/ha.png");
        // Only "[微笑]" (4 chars) and "[哈]" (3 chars) should match. "a]" has no opening bracket,
        // "[x]" is not in the map, and the final "[微笑" is never closed.
        String text = "a] b[x]c[微笑][哈] [微笑";

        SpannableString parsed = SmileyUtils.parseSmileys(RuntimeEnvironment.getApplication(), text);

        assertEquals(text, parsed.toString());
        ImageSpan[] spans = parsed.getSpans(0, parsed.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(text.indexOf("[微笑]"), parsed.getSpanStart(spans[0]));
        assertEquals(text.indexOf("[微笑]") + 4, parsed.getSpanEnd(spans[0]));
        assertEquals(text.indexOf("[哈]"), parsed.getSpanStart(spans[1]));
        assertEquals(text.indexOf("[哈]") + 3, parsed.getSpanEnd(spans[1]));
    }
}
