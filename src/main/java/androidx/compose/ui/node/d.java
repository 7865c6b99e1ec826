/*
 * Holds several unrelated orderings behind one Comparator, chosen by the type code given at
 * construction. Each branch casts both arguments to the type it expects, so a mismatched element
 * raises ClassCastException.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import s4.e0_2;
import s4.h1_2;

public final class d implements Comparator {
    public final int a;

    public d(int type) {
        this.a = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Codes 0 to 4 pick a branch; any other code uses the reverse-name order.
        switch (this.a) {
            case 0:
                return LayoutNode.a((LayoutNode) first, (LayoutNode) second);
            case 1:
                return LayoutIntrinsicsKt.a((l6.g_2) first, (l6.g_2) second);
            case 2:
                // The arguments are swapped, so newer files sort first: if first was modified at
                // 100 and second at 200, the result is positive and first goes after second.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            case 3:
                return ((e0_2) ((h1_2) first)).a.compareTo(((e0_2) ((h1_2) second)).a);
            case 4:
                File file = (File) first;
                File otherFile = (File) second;
                Charset charset = u4.a_2.e;
                int length = u4.a_2.f;
                // Only the first u4.a_2.f characters are compared, so names that share that prefix
                // rank equal. A name shorter than that length makes substring throw
                // StringIndexOutOfBoundsException.
                String substring = file.getName().substring(0, length);
                String otherSubstring = otherFile.getName().substring(0, length);
                return substring.compareTo(otherSubstring);
            default:
                File leftFile = (File) first;
                File rightFile = (File) second;
                Charset encoding = u4.a_2.e;
                // The arguments are swapped, which gives descending name order: "b" sorts before
                // "a".
                return rightFile.getName().compareTo(leftFile.getName());
        }
    }
}
