/*
 * Defines what a host must give the rating feature: a context, rating items with a count, a
 * minimum and maximum rating, an enabled switch and a lookup of flags by string. Each of the three
 * interfaces sets a constant through a static method that records a class index with Covode and
 * then returns true.
 */
package com.ss.android.lark.rating.api;

import android.content.Context;

import com.bytedance.covode.number.Covode;

import java.util.List;

public interface RatingHost {
    boolean classIndexRecorded = recordClassIndex();

    static boolean recordClassIndex() {
        Covode.recordClassIndex(86153);
        return true;
    }

    interface RatingRange {
        boolean classIndexRecorded = recordClassIndex();

        static boolean recordClassIndex() {
            Covode.recordClassIndex(86155);
            return true;
        }

        int getMin();

        int getMax();
    }

    interface RatingItems {
        boolean classIndexRecorded = recordClassIndex();

        static boolean recordClassIndex() {
            Covode.recordClassIndex(86154);
            return true;
        }

        List<String> getItems();

        /**
         * The count is reported apart from the list, and nothing here ties it to the list size.
         */
        int getCount();
    }

    Context getContext();

    RatingItems getRatingItems();

    RatingRange getRatingRange();

    boolean isRatingEnabled();

    boolean hasFlag(String str);
}
