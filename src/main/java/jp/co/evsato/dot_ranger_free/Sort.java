/*
 * Sorts actor lists by priority or by z in a chosen direction. It also sorts int arrays in place,
 * in descending order, using a recursive quicksort that keeps its working array in static fields.
 */
package jp.co.evsato.dot_ranger_free;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Sort {
    public static final int DESC = -1;
    public static final int ASC = 1;

    public static void priority(final ArrayList<Actor> objlist, final int sort) {
        try {
            Collections.sort(objlist, new Comparator<Actor>() {
                public int compare(Actor o0, Actor o1) {
                    // The comparator returns -sort when o0 is smaller, so ASC puts smaller values
                    // first and DESC puts larger ones first. Collections.sort keeps equal values
                    // in their existing order.
                    if (o0.mPriority < o1.mPriority) {
                        return sort * -1;
                    } else if (o0.mPriority > o1.mPriority) {
                        return sort;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception thrown while sorting is logged and swallowed, so the caller gets no
            // signal.
            Log.d("Sort", "Error @ priority");
        }
    }

    public static void z(final ArrayList<Actor> objList, final int sort) {

        try {
            Collections.sort(objList, new Comparator<Actor>() {
                public int compare(Actor o0, Actor o1) {
                    if (o0.mPosZ < o1.mPosZ) {
                        // Same direction rule as priority, applied to mPosZ.
                        return sort * -1;
                    } else if (o0.mPosZ > o1.mPosZ) {
                        return sort;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            Log.d("Sort", "Error @ z");
        }
    }
    private static int mNumber;
    private static int mNumbers[];
    public static int[] QuickSort(int numbers[]) {
        int result[]=null;
        // Null or empty input returns null. Otherwise the same array is sorted in place and
        // returned.
        if(numbers!=null && numbers.length!=0){
            mNumbers = numbers;
            mNumber = numbers.length;
            _QuickSort(0, mNumber-1);
            result = mNumbers;
        }
        return result;
    }

    public static void _QuickSort(int left, int right){
        int i,j;
        i = left;
        j = right;
        // The middle index is computed as left + (right-left)/2, which avoids int overflow from
        // left+right.
        int pivot = mNumbers[left + (right-left)/2];
        while(i<=j){
            // The left scan skips values above the pivot and the right scan skips values below it,
            // so larger values end up first. For example, {3,1,2} with pivot 1 swaps positions 1
            // and 2 to give {3,2,1}.
            while(mNumbers[i]>pivot){i++;}
            while(mNumbers[j]<pivot){j--;}
            if(i<=j){
                exchange(i++,j--);
            }
        }
        // After partitioning, j < i, and each side is sorted only while it holds more than one
        // element.
        if(left<j) _QuickSort(left,j);
        if(i<right) _QuickSort(i,right);
    }

    private static void exchange(int a, int b) {
        int tmp;
        tmp=mNumbers[a];mNumbers[a]=mNumbers[b];mNumbers[b]=tmp;
    }
}
