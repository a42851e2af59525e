/*
 * Crops an I420 video stream so it follows the people in view. processVideoFrame hands each I420
 * frame to processI420Frame, which samples the frame rate, keeps a snapshot of the planes and, on
 * its first frame, schedules mBachExecuteRunnable on a shared background HandlerThread. That
 * runnable converts the snapshot to ARGB and runs body detection. After three results, or earlier
 * when a person leaves the crop, it merges them into a target crop matched to the frame's aspect
 * ratio and publishes it through mFinalRectF, mDstW/mDstH and isChanged. The frame path then plans
 * a move from mLastRectF to that target, and buildI420VideoFrameByRectWithCrop emits one cropped
 * frame per step, eased or linear, until the move ends and isMoving is cleared. The static stop()
 * drops pending work, quits the thread and resets the static state, so the next frame starts a new
 * session.
 */
package com.ss.android.vc.irtc.impl.autoframing;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.EasterEggStatistics;
import com.bach.sdk.AssetResourceFinder;
import com.bach.sdk.BachAlgorithmSystem;
import com.bach.sdk.BachRect;
import com.bach.sdk.YuvUtil;
import com.bytedance.realx.video.JavaI420Buffer;
import com.bytedance.realx.video.YuvHelper;
import com.ss.android.vc.irtc.KeyboardContext;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoFrame;
import com.ss.bytertc.engine.video.builder.CpuBufferVideoFrameBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoFramingVideoProcessor extends IVideoProcessor {

    /**
     * Detection engine, built in the constructor with an asset-backed resource finder and the JSON
     * text from readAssetConfig; detect is called only from the runnable posted to sAsyncHandler.
     */
    public final BachAlgorithmSystem mAlgorithmSystem;
    /**
     * Handler on the auto-framing thread. It is static, so every instance posts to the same
     * thread, and it stays null until that thread's looper is prepared; stop() clears it.
     */
    public static Handler sAsyncHandler = null;
    private static HandlerThread sAutoFramingThread;
    /**
     * Merged detection boxes gathered across runnable passes; generateFinalRectF unions them when
     * a round is decided, and the list is then cleared. It is static, so all instances share it,
     * and stop() also clears it.
     */
    public static ArrayList<BachRect> mBodyDetectionResultRectFs = new ArrayList();
    /**
     * Zero means no session has started; processI420Frame uses zero as its setup gate and sets it
     * on the first frame, and stop() resets it.
     */
    private static long sStartTimeMills = 0L;
    /**
     * Start of the current frame-rate window; set on the first frame in processVideoFrame and each
     * time mFps is recomputed.
     */
    private static long mLastCurrentTimeMills = 0L;
    public final AutoFramingParamConfig mFramingParamConfig;
    /**
     * Snapshot of the Y, U and V planes taken on the frame thread and read by the detection
     * runnable; allocated on first use and reused afterwards.
     */
    public ByteBuffer cloneY;
    public ByteBuffer cloneU;
    public ByteBuffer cloneV;
    /**
     * Frames seen since the last frame-rate sample; incremented per frame in processVideoFrame and
     * zeroed when mFps is recomputed.
     */
    private int mFrameCount;
    public int mWidth;
    public int mHeight;
    /**
     * Last sampled frames per second. While it is zero, processI420Frame returns frames uncropped.
     */
    private float mFps;
    /**
     * Width and height of mLastRectF at the moment a target was chosen, the size a move starts
     * from.
     */
    public int mSrcW;
    public int mSrcH;
    /**
     * Target crop width and height, copied from the candidate when shouldUpdate accepts it.
     */
    public int mDstW;
    public int mDstH;
    /**
     * Crop rectangle of the last completed move; while no move runs, every frame is cropped to it.
     */
    private int mDstLeft;
    private int mDstTop;
    private int mDstRight;
    private int mDstBottom;
    private int mFinalW;
    private int mFinalH;
    /**
     * Crop reached so far and the start of the next move; it begins as the full frame and is
     * replaced when a move completes.
     */
    public BachRect mLastRectF;
    /**
     * Latest input frame; the detection runnable reads its strides and stops rescheduling itself
     * while this is null.
     */
    public VideoFrame mFrame;
    /**
     * Target crop chosen by the detection runnable; it starts empty, and cropping is skipped while
     * it is empty.
     */
    public BachRect mFinalRectF;
    /**
     * Union of detections from the previous decided round, which shouldUpdate compares with the
     * new union to judge whether the people have held still.
     */
    public BachRect mBachLastRectF;
    /**
     * Per-frame change of left, top, width and height for a linear move: each total distance
     * divided by mTotalMoveNum.
     */
    private float mLStepLength;
    private float mTStepLength;
    private float mWStpLength;
    private float mHStepLength;

    /**
     * Easing parameters, one set per edge, filled by getDampMoveInfo when a damped move is planned
     * and created lazily on the first one.
     */
    private DampParam mLDampParam;

    private DampParam mTDampParam;
    private DampParam mWDampParam;
    private DampParam mHDampParam;
    /**
     * Step number within the current move; it is incremented before each cropped frame, so the
     * first step is 1.
     */
    private int mMoveIndex;
    /**
     * Steps of a linear move, or of the first damped phase; raised to at least 10.
     */
    private int mTotalMoveNum;
    /**
     * Steps of the second damped phase, half of the first-phase count before that count is raised.
     */
    private int mSrcMoveNum;
    /**
     * Crop emitted for the previous frame; the gap checks compare each new step against these
     * values.
     */
    private int lastLeft;
    private int lastTop;
    private int lastCropW;
    private int lastCropH;
    /**
     * Largest allowed per-frame change of each crop value. -1 means unset; they are set at damped
     * step 2, can only shrink afterwards, and are reset to -1 when a move completes.
     */
    private int leftGap = -1;
    private int topGap = -1;
    private int wGap = -1;
    private int hGap = -1;
    /**
     * Pool of direct buffers for buildI420VideoFrameByRectBorder; buffers are taken under
     * synchronized(this) and returned by each built frame's release callback.
     */
    private final List<ByteBuffer> freeDirectBuffer = new LinkedList();
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Set from the first cropped step of a move until it completes; the runnable does not decide a
     * new target while it is set.
     */
    public AtomicBoolean isMoving = new AtomicBoolean(false);
    /**
     * Set by the runnable when a new target is published; the frame path starts a move only while
     * it is set and no move runs, and clears it when the move completes.
     */
    public volatile boolean isChanged = false;
    /**
     * True once a move has been planned for the current target, so the plan is computed once and
     * then stepped on each frame.
     */
    private boolean mPreparedStart = false;
    /**
     * Number of consecutive decided rounds in which the new union closely matched the previous
     * one.
     */
    private int mBodyObjectsStableNum = 0;

    public AutoFramingVideoProcessor(Context context, AutoFramingParamConfig.AutoFramingConfigBuilder autoFramingConfigBuilder) {
        // The static initializer has already run by the time this executes; this config sets the
        // resource finder, scene and device name, and refreshAlgorithmConfig then passes the asset
        // JSON to the engine.
        BachAlgorithmSystem.BachInitConfig config = new BachAlgorithmSystem.BachInitConfig();
        config.resourceFinder = new AssetResourceFinder(context);
        config.scene = "view_room";
        config.deviceName = Build.DEVICE;
        mAlgorithmSystem = new BachAlgorithmSystem(config);
        mFramingParamConfig = new AutoFramingParamConfig(autoFramingConfigBuilder);
        refreshAlgorithmConfig(context);
        mFrameCount = 0;
        // Starts the shared thread if needed; its handler appears only once the looper is
        // prepared, and processI420Frame retries setup until it does.
        initAsyncHandler();
        KeyboardContext.info("AutoFramingVideoProcessor", "[init success]");
    }

    public int mBachExecuteCount = 0;
    public boolean mForceUpdate = false;

    /**
     * Detection pass on the auto-framing thread. processI420Frame posts it first, and it then
     * reposts itself every mStableDetectInterval until stop() removes pending callbacks and clears
     * the handler.
     */
    public final Runnable mBachExecuteRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here also ends the repost chain, because the repost is the last step of
            // the pass.
            if (mFrame == null) {
                KeyboardContext.error("AutoFramingVideoProcessor", "monitorRunnable exec stopped with mFrame is null.");
                return;
            }

            KeyboardContext.info("AutoFramingVideoProcessor", "exec mBachExecuteRunnable");
            // Packs the three snapshot planes into one contiguous I420 buffer of width*height*3/2
            // bytes (1280x720 gives 1,382,400), then converts it to 4-byte ARGB pixels for the
            // detector.
            ByteBuffer buffer = ByteBuffer.allocateDirect(mWidth * mHeight * 3 / 2);
            YuvHelper.I420Copy(cloneY, mFrame.getPlaneStride(0), cloneU,
                    mFrame.getPlaneStride(1), cloneV, mFrame.getPlaneStride(2),
                    buffer, mWidth, mHeight);
            ByteBuffer rgba = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
            YuvUtil.convertToArgb(buffer.array(), mWidth * mHeight * 3 / 2, rgba.array(), mWidth * 4, 0, 0,
                    mWidth, mHeight, mWidth, mHeight, 0, 0);
            rgba.rewind();
            ArrayList<BachRect> rectList = mAlgorithmSystem.detect(rgba, 4, mWidth, mHeight);
            KeyboardContext.info("AutoFramingVideoProcessor", "[processGetRectByByteBuffer] rectList=" + rectList);
            // A null list is skipped entirely. An empty list still raises the count, but
            // mergeBodyDetectionRect returns null for it, so nothing is added.
            if (rectList != null) {
                mBachExecuteCount++;
                BachRect mergedRect = mergeBodyDetectionRect(rectList, mWidth, mHeight);
                if (mergedRect != null) {
                    mBodyDetectionResultRectFs.add(mergedRect);
                    // During the first two results of a round, a merged box that is not fully
                    // inside the current crop forces an early decision, so a person leaving the
                    // crop is followed without waiting for a third result.
                    if (mBachExecuteCount < 3) {
                        mForceUpdate = isOutBoundsOfFinalRect(mergedRect, mLastRectF);
                        KeyboardContext.info("AutoFramingVideoProcessor", "[isOutBoundsOfFinalRect]: count:" + mBachExecuteCount + " mForceUpdate:" + mForceUpdate);
                    }
                }
                KeyboardContext.info("AutoFramingVideoProcessor", "[Get Valid BachExecute Result] No." + mBachExecuteCount + "th rect size=" + mBodyDetectionResultRectFs.size());
            }

            BachRect bachResultRectF = null;
            // A round is decided once three non-null detections are in, or as soon as mForceUpdate
            // is set, but only while no move is running. An empty detection list still counts
            // toward the three.
            if ((mBachExecuteCount >= 3 || mForceUpdate) && !isMoving.get()) {
                mForceUpdate = false;
                if (mBodyDetectionResultRectFs != null) {
                    bachResultRectF = generateFinalRectF(mBodyDetectionResultRectFs);
                    // The list is emptied after each decided round, so the next round unions only
                    // its own results.
                    mBodyDetectionResultRectFs.clear();
                }

                // The count restarts even when the union is null, so the next round again waits
                // for three results or a forced decision.
                mBachExecuteCount = 0;
                if (bachResultRectF != null) {
                    KeyboardContext.info("AutoFramingVideoProcessor","before scale and expand: Rect=" + bachResultRectF + " isMoving:" + isMoving.get());
                    BachRect expandRect = new BachRect();
                    BachRect tempFinalRect = new BachRect();
                    // expandRect, the padded body box, is used only by the overlap test in
                    // shouldUpdate; the candidate crop itself comes from scaleRect applied to the
                    // unpadded union.
                    expandCurOffsetRect(bachResultRectF, expandRect, mFramingParamConfig.mBodyObjectsRectOffsetScale);
                    scaleRect(bachResultRectF, tempFinalRect, mWidth, mHeight, mFramingParamConfig.mAutoFramingCropWidthLimit);
                    KeyboardContext.info("AutoFramingVideoProcessor", "[UpdateDstRect] after scale tempFinalRect=" + tempFinalRect);
                    // A crop flush with the left edge is shifted 8 pixels right, which keeps it
                    // even-aligned. Its right edge is capped at the frame width, which narrows the
                    // crop when it already reached that edge.
                    if (tempFinalRect.left == 0) {
                        tempFinalRect.left = (tempFinalRect.left + 8);
                        tempFinalRect.right = (tempFinalRect.right + 8);
                        if (tempFinalRect.right > mWidth) {
                            tempFinalRect.right = mWidth;
                        }
                    }
                    // The move starts from the crop reached so far, so its size is recorded here
                    // even when no update follows.
                    mSrcH = (mLastRectF.bottom - mLastRectF.top);
                    mSrcW = (mLastRectF.right - mLastRectF.left);
                    int tempH = (tempFinalRect.bottom - tempFinalRect.top);
                    int tempW = (tempFinalRect.right - tempFinalRect.left);
                    // shouldUpdate also stores tempFinalRect as the next round's baseline and
                    // updates the stability count, so it must run once per decided round whatever
                    // it returns.
                    boolean shouldUpdate = shouldUpdate(mBachLastRectF, expandRect, tempFinalRect, mFinalRectF);
                    if (shouldUpdate) {
                        KeyboardContext.info("AutoFramingVideoProcessor", "[doUpdate] src[W,H]:" + mSrcW + " " + mSrcH + " temp[W, H]:" + tempW + " " + tempH);
                        // The target and sizes are written before the volatile isChanged flag,
                        // which the frame thread reads before it plans the move.
                        mFinalRectF = tempFinalRect;
                        mDstW = tempW;
                        mDstH = tempH;
                        isChanged = true;
                        KeyboardContext.info("AutoFramingVideoProcessor", "[get prepared update rect] " + mFinalRectF + " w=" + mDstW + " h=" + mDstH);
                    }
                }
            }

            // Reposts whether or not a round was decided; after stop() the handler is null and the
            // chain ends.
            if (sAsyncHandler != null) {
                sAsyncHandler.postDelayed(this, mFramingParamConfig.mStableDetectInterval);
            }
        }
    };

    /**
     * Reduces one detection result to its bounding box after prefixBachRect trims tall boxes, and
     * returns null for a null or empty list. A coordinate is clamped to the frame only when
     * another box extends it, so a single box is returned as detected. Example: boxes
     * (100,50,300,400) and (250,80,500,300) in a 640x480 frame; the first is 200 wide and 350
     * tall, so its bottom becomes 250, and the result is (100,50,500,300).
     */
    public BachRect mergeBodyDetectionRect(ArrayList<BachRect> mBachRectFList, int width, int height) {
        if (mBachRectFList == null || mBachRectFList.size() == 0) {
            return null;
        }

        prefixBachRect(mBachRectFList);
        int size = mBachRectFList.size();
        BachRect rectF = mBachRectFList.get(0);
        int left = rectF.left;
        int top = rectF.top;
        int right = rectF.right;
        int bottom = rectF.bottom;
        if (size > 1) {
            for (int i = 1; i < size; ++i) {
                BachRect rect = mBachRectFList.get(i);
                if (rect.left < left) {
                    left = rect.left;
                    left = left < 0 ? 0 : left;
                }

                if (rect.right > right) {
                    right = rect.right;
                    right = right > width ? width : right;
                }

                if (rect.top < top) {
                    top = rect.top;
                    top = top <= 0 ? 0 : top;
                }

                if (rect.bottom > bottom) {
                    bottom = rect.bottom;
                    bottom = bottom >= height ? height : bottom;
                }
            }
        }

        BachRect mergedF = new BachRect();
        mergedF.left = left;
        mergedF.top = top;
        mergedF.right = right;
        mergedF.bottom = bottom;
        KeyboardContext.info("AutoFramingVideoProcessor", "mergeBodyDetectionRect left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
        return mergedF;
    }

    /**
     * Unions every merged box of the round into one bounding box and returns null for an empty
     * list. With a single box it returns that same object, not a new one.
     */
    public BachRect generateFinalRectF(ArrayList<BachRect> rectList) {
        if (rectList.size() <= 0) {
            return null;
        }

        BachRect rectF = rectList.get(0);
        int size = rectList.size();
        if (size > 1) {
            for (int i = 1; i < size; ++i) {
                BachRect unionRectF = unionOfTwo(rectList.get(i), rectF);
                rectF = unionRectF;
            }
        }

        return rectF;
    }

    /**
     * Returns true unless rectf1 lies entirely inside rectf2, judged by the share of rectf1's area
     * that overlaps. Example: a 100x100 box inside the crop gives 10000/10000 = 1.0 and false; if
     * 20 of its columns stick out, the share is 0.8 and the result is true. A null rectf2 gives
     * overlap 0 and true.
     */
    public boolean isOutBoundsOfFinalRect(BachRect rectf1, BachRect rectf2) {
        double overlap = this.calculateOverlapArea(rectf1, rectf2);
        double union = overlap / (double)((rectf1.bottom - rectf1.top) * (rectf1.right - rectf1.left));
        boolean result = union != 1.0d;
        KeyboardContext.info("AutoFramingVideoProcessor", "[isOutBoundsOfFinalRect]:" + result);
        return result;
    }

    /**
     * Pads the merged box into expandRect. On each axis the margin is the box size times
     * expandRectScale, capped at mBodyObjectsRectOffsetMaxSize. If the frame has more room than
     * two margins, the box is padded by the margin on each side; otherwise it takes all the
     * remaining room, half on each side. Example: frame width 1280, box left 300 and width 400,
     * scale 0.1, cap 100: margin 40, room 880 > 80, so left becomes 260 and right 260 + min(480,
     * 1020) = 740.
     */
    public void expandCurOffsetRect(BachRect mergedRect, BachRect expandRect, double expandRectScale) {
        int offsetOfWidth;
        if (mergedRect.width() * expandRectScale < (double)this.mFramingParamConfig.mBodyObjectsRectOffsetMaxSize) {
            offsetOfWidth = (int)((double)mergedRect.width() * expandRectScale);
        } else {
            offsetOfWidth = this.mFramingParamConfig.mBodyObjectsRectOffsetMaxSize;
        }

        int offsetOfHeight;
        if (mergedRect.height() * expandRectScale < (double)this.mFramingParamConfig.mBodyObjectsRectOffsetMaxSize) {
            offsetOfHeight = (int)((double)mergedRect.height() * expandRectScale);
        } else {
            offsetOfHeight = this.mFramingParamConfig.mBodyObjectsRectOffsetMaxSize;
        }

        int needOffsetWidth = this.mWidth - mergedRect.width();
        if (needOffsetWidth > offsetOfWidth * 2) {
            expandRect.left = Math.max(mergedRect.left - offsetOfWidth, 0);
            expandRect.right = expandRect.left + Math.min(mergedRect.width() + offsetOfWidth * 2, this.mWidth - expandRect.left);
        } else {
            expandRect.left = Math.max(mergedRect.left - needOffsetWidth / 2, 0);
            expandRect.right = expandRect.left + Math.min(mergedRect.width() + needOffsetWidth, this.mWidth - expandRect.left);
        }

        int needOffsetHeight = this.mHeight - mergedRect.height();
        if (needOffsetHeight > offsetOfHeight * 2) {
            expandRect.top = Math.max(mergedRect.top - offsetOfHeight, 0);
            expandRect.bottom = expandRect.top + Math.min(mergedRect.height() + offsetOfHeight * 2, this.mHeight - expandRect.top);
        } else {
            expandRect.top = Math.max(mergedRect.top - needOffsetHeight / 2, 0);
            expandRect.bottom = expandRect.top + Math.min(mergedRect.height() + needOffsetHeight, this.mHeight - expandRect.top);
        }

        if (expandRect.left < 0) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset expandRect.left= " + expandRect.left);
            expandRect.left = 0;
        }

        if (expandRect.right > this.mWidth) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset expandRect.right= " + expandRect.right);
            expandRect.right = this.mWidth;
        }

        if (expandRect.top < 0) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset expandRect.top= " + expandRect.top);
            expandRect.top = 0;
        }

        if (expandRect.bottom > this.mHeight) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset expandRect.bottom= " + expandRect.bottom);
            expandRect.bottom = this.mHeight;
        }

        KeyboardContext.info("AutoFramingVideoProcessor","[expandCurOffsetRect]: mergedR=" + mergedRect + " expandR=" + expandRect);
    }

    // Caps every rect that is taller than wide to a square by pulling its bottom up.
    private void prefixBachRect(ArrayList<BachRect> mBachRectFList) {
        int size = mBachRectFList.size();

        for (int i = 0; i < size; ++i) {
            BachRect rect = mBachRectFList.get(i);
            int rectWidth = rect.right - rect.left;
            int rectHeight = rect.bottom - rect.top;
            int updateBottom;
            if (rectHeight > rectWidth) {
                // Example: a box at top 50 that is 100 wide and 180 tall gets bottom 150. The
                // boxes are changed in place, so the detector's own list is altered.
                updateBottom = rect.top + rectWidth;
                KeyboardContext.info("AutoFramingVideoProcessor", "prefixBachRect: height=" + rectHeight + " width=" + rectWidth + " rect.top=" + rect.top + " rect.bottom=" + rect.bottom + " updateBottom=" + updateBottom);
                rect.bottom = updateBottom;
            }
        }
    }

    /**
     * Returns the area two boxes share, or 0 when they are apart or either is null. Boxes that
     * only touch along an edge pass the separation test but give a zero side, so they also give 0.
     * Example: (0,0,100,100) and (50,50,150,150) share 50x50 = 2500.
     */
    public double calculateOverlapArea(BachRect rect1, BachRect rect2) {
        if (rect1 != null && rect2 != null) {
            double rect1Left = (double)rect1.left;
            double rect1Top = (double)rect1.top;
            double rect1Right = (double)rect1.right;
            double rect1Bottom = (double)rect1.bottom;
            double rect2Left = (double)rect2.left;
            double rect2Top = (double)rect2.top;
            double rect2Right = (double)rect2.right;
            double rect2Bottom = (double)rect2.bottom;
            return !(rect1Left > rect2Right) && !(rect1Right < rect2Left) && !(rect1Top > rect2Bottom) && !(rect1Bottom < rect2Top) ? (Math.min(rect1Right, rect2Right) - Math.max(rect1Left, rect2Left)) * (Math.min(rect1Bottom, rect2Bottom) - Math.max(rect1Top, rect2Top)) : 0.0D;
        } else {
            return 0.0D;
        }
    }

    // Rounds down to an even value, as required by I420 chroma subsampling.
    private int alignmentTo2(int a) {
        // For negative input the remainder is negative, so the result moves toward zero: -3 gives
        // -2, and 7 gives 6.
        return a - a % 2;
    }

    /**
     * Decides whether a candidate crop replaces the current target, using three overlap ratios.
     * The new union is compared with the previous round's union in both directions; if both shares
     * reach mBodyObjectsRectIgnoreScale, the stability count grows, otherwise it resets. Until two
     * rounds in a row are stable, the update happens unless most of the padded box already lies
     * inside the current target. Once stable, the test is how much of the current target the new
     * union covers, using mAutoFramingStableIgnoreScale on exactly the second stable round and
     * mAutoFramingMovingIgnoreScale after that.
     */
    public boolean shouldUpdate(BachRect beforeRect, BachRect expandRect, BachRect newRect, BachRect curRect) {
        double overlap = this.calculateOverlapArea(newRect, beforeRect);
        double factorToMaxNewRect;
        double factorToMinNewRect;
        // The two shares differ when the sizes differ: a previous 100x100 union fully inside a new
        // 200x100 one gives 1.0 against the previous and 0.5 against the new, which is not stable
        // for a threshold above 0.5.
        if (overlap != 0.0d) {
            factorToMinNewRect = overlap / (double)((beforeRect.bottom - beforeRect.top) * (beforeRect.right - beforeRect.left));
            factorToMaxNewRect = overlap / (double)((newRect.bottom - newRect.top) * (newRect.right - newRect.left));
        } else {
            factorToMaxNewRect = 0.0D;
            factorToMinNewRect = 0.0D;
        }
        boolean isStable = factorToMaxNewRect >= this.mFramingParamConfig.mBodyObjectsRectIgnoreScale && factorToMinNewRect >= this.mFramingParamConfig.mBodyObjectsRectIgnoreScale;
        if (isStable) {
            ++this.mBodyObjectsStableNum;
        } else {
            this.mBodyObjectsStableNum = 0;
        }

        // Stored even when no update is decided, so the next round always compares against the
        // latest union.
        this.mBachLastRectF = newRect;
        double srcArea = (double) ((expandRect.bottom - expandRect.top) * (expandRect.right - expandRect.left));
        double overlapToMax = this.calculateOverlapArea(expandRect, curRect);
        double factor;
        // While the target is still the initial all-zero rectangle, every overlap with it is 0 and
        // both factors are 0, so with non-negative thresholds the first decided round updates.
        if (overlapToMax != 0.0d) {
            factor = overlapToMax / srcArea;
        } else {
            factor = 0.0D;
        }

        double maxDstArea = (double) ((curRect.bottom - curRect.top) * (curRect.right - curRect.left));
        double overlapOfMax = this.calculateOverlapArea(newRect, curRect);
        double maxDstFactor;
        if (overlapOfMax != 0.0) {
            maxDstFactor = overlapOfMax / maxDstArea;
        } else {
            maxDstFactor = 0.0D;
        }

        boolean hasBodyObjectStable = this.mBodyObjectsStableNum >= 2;
        boolean hasUpdate;
        if (hasBodyObjectStable) {
            if (this.mBodyObjectsStableNum == 2) {
                hasUpdate = !(maxDstFactor > this.mFramingParamConfig.mAutoFramingStableIgnoreScale);
            } else {
                hasUpdate = !(maxDstFactor > this.mFramingParamConfig.mAutoFramingMovingIgnoreScale);
            }
        } else {
            hasUpdate = !(factor > this.mFramingParamConfig.mAutoFramingMovingIgnoreScale);
        }

        KeyboardContext.info("AutoFramingVideoProcessor", "[shouldUpdate]: update=" + hasUpdate + " mBodyObjectsStableNum=" + this.mBodyObjectsStableNum + " curStableStatus=" + hasBodyObjectStable +
                " overlapToMax=" + factor + "overlapToScale=" + maxDstFactor + " overlapFactorToSrc=" + factorToMinNewRect);
        return hasUpdate;
    }

    /**
     * Displacement after t steps from start speed v under constant acceleration a: v*t + a*t*t/2.
     * Example: v 4, a -0.2 and t 10 give 40 - 10 = 30.
     */
    private double getDeltaDistance(double v, double a, int t) {
        return v * (double)t + a * ((double)(t * t)) / 2.0D;
    }

    void initGL() {
    }

    void releaseGl() {
    }

    /**
     * Chooses this frame's crop and copies it into a new packed I420 frame. With needUpdate it
     * computes step mMoveIndex of the planned move (two eased phases or equal linear steps),
     * limits how far each value may change since the last frame, and on the final step fixes the
     * result as the new resting crop; without it the resting crop is reused. The crop is then
     * clamped to the frame and its pixels copied out.
     */
    private VideoFrame buildI420VideoFrameByRectWithCrop(VideoFrame frame, int yStride, int uStride, int vStride, int srcWidth, int srcHeight, boolean needUpdate) {
        int currTop;
        int currLeft;
        int step;
        if (needUpdate) {
            int cropW;
            int cropH;
            // First eased phase: each value is its start plus the displacement after mMoveIndex
            // steps, and getDampMoveInfo makes that displacement reach k of the distance at step
            // mTotalMoveNum.
            if (mFramingParamConfig.mEnableDamp && mMoveIndex < mTotalMoveNum) {
                currLeft = this.alignmentTo2((int) (mLastRectF.left + this.getDeltaDistance(mLDampParam.v0, mLDampParam.a0, mMoveIndex)));
                currTop = this.alignmentTo2((int) (mLastRectF.top + this.getDeltaDistance(mTDampParam.v0, mTDampParam.a0, mMoveIndex)));
                cropW = this.alignmentTo2((int) (((float) mSrcW) + this.getDeltaDistance(mWDampParam.v0, mWDampParam.a0, mMoveIndex)));
                cropH = this.alignmentTo2((int) (((float) mSrcH) + this.getDeltaDistance(mHDampParam.v0, mHDampParam.a0, mMoveIndex)));
                // Step 2 sets each cap to its change from step 1, held in the last* fields, and
                // later steps are held to changes of that size. Linear moves never set the caps,
                // so they skip the checks below.
                if (mMoveIndex == 2) {
                    leftGap = Math.abs(currLeft - lastLeft);
                    topGap = Math.abs(currTop - lastTop);
                    wGap = Math.abs(cropW - lastCropW);
                    hGap = Math.abs(cropH - lastCropH);
                }
            } else if (mFramingParamConfig.mEnableDamp && mMoveIndex < mTotalMoveNum + mSrcMoveNum) {
                currLeft = (int) this.getDeltaDistance(mLDampParam.v1, mLDampParam.a1, mMoveIndex - mTotalMoveNum);
                currTop = (int) this.getDeltaDistance(mTDampParam.v1, mTDampParam.a1, mMoveIndex - mTotalMoveNum);
                cropW = (int) this.getDeltaDistance(mWDampParam.v1, mWDampParam.a1, mMoveIndex - mTotalMoveNum);
                cropH = (int) this.getDeltaDistance(mHDampParam.v1, mHDampParam.a1, mMoveIndex - mTotalMoveNum);
                currLeft = this.alignmentTo2((int) ((float) mLastRectF.left + (float) (mFinalRectF.left - mLastRectF.left) * mFramingParamConfig.mDampFactor + (float) currLeft));
                currTop = this.alignmentTo2((int) ((float) mLastRectF.top + (float) (mFinalRectF.top - mLastRectF.top) * mFramingParamConfig.mDampFactor + (float) currTop));
                cropW = this.alignmentTo2((int) ((float) mSrcW + (float) (mDstW - mSrcW) * mFramingParamConfig.mDampFactor + (float) cropW));
                cropH = this.alignmentTo2((int) ((float) mSrcH + (float) (mDstH - mSrcH) * mFramingParamConfig.mDampFactor + (float) cropH));
            } else if (!mFramingParamConfig.mEnableDamp) {
                currLeft = this.alignmentTo2((int) (mLStepLength * (float) mMoveIndex + (float) mLastRectF.left));
                currTop = this.alignmentTo2((int) (mTStepLength * (float) mMoveIndex + (float) mLastRectF.top));
                cropW = this.alignmentTo2((int) (mWStpLength * (float) mMoveIndex + (float) mSrcW));
                cropH = this.alignmentTo2((int) (mHStepLength * (float) mMoveIndex + (float) mSrcH));
            } else {
                cropH = 0;
                cropW = 0;
                currTop = 0;
                currLeft = 0;
            }

            int thLeftG = Math.abs(currLeft - lastLeft);
            int thTopG = Math.abs(currTop - lastTop);
            int thWG = Math.abs(cropW - lastCropW);
            int thHG = Math.abs(cropH - lastCropH);
            // When every change fits its cap, the step is accepted and the caps shrink to these
            // changes, so from here on the motion can only slow down.
            if (leftGap >= 0 && topGap >= 0 && wGap >= 0 && hGap >= 0) {
                if (thLeftG <= leftGap && thTopG <= topGap && thWG <= wGap && thHG <= hGap) {
                    lastLeft = currLeft;
                    lastTop = currTop;
                    lastCropH = cropH;
                    lastCropW = cropW;
                    leftGap = thLeftG;
                    topGap = thTopG;
                    wGap = thWG;
                    hGap = thHG;
                } else {
                    if (thLeftG > leftGap) {
                        if (mLDampParam.v1 > 0.0D) {
                            currLeft = lastLeft + leftGap;
                        } else {
                            currLeft = lastLeft - leftGap;
                        }
                    }

                    if (thTopG > topGap) {
                        if (mTDampParam.v1 > 0.0D) {
                            currTop = lastTop + topGap;
                        } else {
                            currTop = lastTop - topGap;
                        }
                    }

                    if (thWG > wGap) {
                        if (mWDampParam.v1 < 0.0D) {
                            cropW = lastCropW - wGap;
                        } else {
                            cropW = lastCropW + wGap;
                        }

                        // If the widened crop runs past the right edge, the excess comes off left
                        // when left changed more than width did, otherwise off width. Height is
                        // then derived from width at the target's aspect ratio, e.g. width 800 for
                        // a 1066x600 target gives round(450.3) = 450.
                        if (currLeft + cropW > srcWidth) {
                            step = Math.abs(srcWidth - (currLeft + cropW));
                            if (thLeftG > thWG) {
                                currLeft -= step;
                            } else {
                                cropW -= step;
                            }
                        }

                        cropH = this.alignmentTo2((int)Math.round((double)cropW * (1.0D * (double)mFinalRectF.height() / (double)mFinalRectF.width())));
                    }

                    if (thHG > hGap) {
                        if (mHDampParam.v1 < 0.0D) {
                            cropH = lastCropH - hGap;
                        } else {
                            cropH = lastCropH + hGap;
                        }

                        if (currTop + cropH > srcHeight) {
                            step = Math.abs(srcHeight - (currTop + cropH));
                            if (thTopG > thHG) {
                                currTop -= step;
                            } else {
                                cropH -= step;
                            }
                        }

                        cropW = this.alignmentTo2((int)Math.round((double)cropH * (1.0D * (double)mFinalRectF.width() / (double)mFinalRectF.height())));
                    }

                    lastLeft = currLeft;
                    lastTop = currTop;
                    lastCropH = cropH;
                    lastCropW = cropW;
                }
            } else {
                lastLeft = currLeft;
                lastTop = currTop;
                lastCropH = cropH;
                lastCropW = cropW;
            }

            // The final step is mTotalMoveNum for a linear move and one short of the end of the
            // second phase for a damped one, e.g. 30 + 15 - 1 = 44.
            step = mFramingParamConfig.mEnableDamp ? mTotalMoveNum + mSrcMoveNum - 1 : mTotalMoveNum;
            if (mMoveIndex == step) {
                mDstLeft = currLeft;
                mDstTop = currTop;
                mFinalH = cropH;
                mFinalW = cropW;
                mDstRight = currLeft + cropW;
                mDstBottom = currTop + cropH;
                mTotalMoveNum = 0;
                mLStepLength = 0.0F;
                mTStepLength = 0.0F;
                mWStpLength = 0.0F;
                mHStepLength = 0.0F;
                leftGap = -1;
                topGap = -1;
                wGap = -1;
                hGap = -1;
                mPreparedStart = false;
                isChanged = false;
                // isMoving is cleared only after the reached crop is stored as the start of the
                // next move, so the runnable cannot decide a round against a stale start.
                mLastRectF = new BachRect(mDstLeft, mDstTop, mDstRight, mDstBottom);
                isMoving.set(false);
                resetDampParam();
                KeyboardContext.info("[MOVE STEP]", "[MOVE COMPLETE] update mLastRectF=" + mLastRectF.toString());
            }
        } else {
            // No move in progress: keep emitting the resting crop from the last completed move.
            this.lastLeft = this.mDstLeft;
            this.lastTop = this.mDstTop;
            this.lastCropH = this.mFinalH;
            this.lastCropW = this.mFinalW;
        }

        String errLog;
        // Odd values are only logged; I420 chroma planes hold one sample per 2x2 block, which is
        // why origins and sizes are kept even elsewhere.
        if (this.lastTop % 2 != 0 || this.lastLeft % 2 != 0 || this.lastCropH % 2 != 0 || this.lastCropW % 2 != 0) {
            errLog = "[MOVE Error]: left=" + this.lastLeft + " top=" + this.lastTop + " cropH=" + this.lastCropH + " cropW=" + this.lastCropW;
            KeyboardContext.error("AutoFramingVideoProcessor", errLog);
        }

        // A crop running past the right or bottom edge is shrunk to fit, with the other dimension
        // rederived from mFinalRectF's aspect ratio; a negative left or top is logged but left
        // unchanged.
        if (this.lastTop < 0 || this.lastLeft < 0 || this.lastLeft + this.lastCropW > this.mWidth || this.lastTop + this.lastCropH > this.mHeight) {
            errLog = "[MOVE Error Exceed Bounds]: left=" + this.lastLeft + " top=" + this.lastTop + " cropH=" + this.lastCropH + " cropW=" + this.lastCropW;
            KeyboardContext.error("AutoFramingVideoProcessor", errLog);
            if (this.lastLeft + this.lastCropW > this.mWidth) {
                this.lastCropW = this.mWidth - this.lastLeft;
                this.lastCropH = (int)Math.round((double)this.lastCropW * (1.0D * (double)mFinalRectF.height() / (double)mFinalRectF.width()));
            }

            if (this.lastTop + this.lastCropH > this.mHeight) {
                this.lastCropH = this.mHeight - this.lastTop;
                this.lastCropW = (int)Math.round((double)this.lastCropH * (1.0D * (double)mFinalRectF.width() / (double)mFinalRectF.height()));
            }
        }
        // The source planes are wrapped through slices rather than copied; the release callback
        // only logs, so the input frame keeps owning that memory.
        JavaI420Buffer srcBuffer = JavaI420Buffer.wrap(this.mWidth, this.mHeight, frame.getPlaneData(0).slice(), yStride, frame.getPlaneData(1).slice(), uStride, frame.getPlaneData(2).slice(), vStride, new Runnable() {
            @Override
            public void run() {
                KeyboardContext.info("AutoFramingVideoProcessor", "release javaI420Buffer");
            }
        });
        // The output is packed with no row padding: Y takes w*h bytes and each chroma plane
        // ceil(w/2)*ceil(h/2). For example, 640x360 gives 230,400 + 2*57,600 = 345,600 bytes.
        int yCropSize = this.lastCropW * this.lastCropH;
        int uvCroptWidth = (this.lastCropW + 1) / 2;
        int uvCropHeight = (this.lastCropH + 1) / 2;
        int uvCropSize = uvCroptWidth * uvCropHeight;
        ByteBuffer cropYUV = ByteBuffer.allocateDirect(yCropSize + 2 * uvCropSize);
        // Source and output sizes match, so cropAndScale only crops.
        JavaI420Buffer cropJavaI420Buffer = srcBuffer.cropAndScale(this.lastLeft, this.lastTop, this.lastCropW, this.lastCropH, this.lastCropW, this.lastCropH);
        YuvHelper.I420Copy(cropJavaI420Buffer.getDataY().slice(), cropJavaI420Buffer.getStrideY(), cropJavaI420Buffer.getDataU().slice(), cropJavaI420Buffer.getStrideU(), cropJavaI420Buffer.getDataV().slice(), cropJavaI420Buffer.getStrideV(), cropYUV, this.lastCropW, this.lastCropH);
        int outputYLength = 0 + this.lastCropH * this.lastCropW;
        int outputULength = outputYLength + uvCropSize;
        int outputVLength = outputULength + uvCropSize;
        // Position and limit carve the packed buffer into three slices that become the output
        // planes, with strides that match the packed layout.
        cropYUV.position(0);
        cropYUV.limit(outputYLength);
        ByteBuffer outputCropYBuffer = cropYUV.slice();
        cropYUV.position(outputYLength);
        cropYUV.limit(outputULength);
        ByteBuffer outputCropUBuffer = cropYUV.slice();
        cropYUV.position(outputULength);
        cropYUV.limit(outputVLength);
        ByteBuffer outputCropVBuffer = cropYUV.slice();
        CpuBufferVideoFrameBuilder cropCpuBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.I420);
        cropCpuBuilder.setWidth(this.lastCropW).setHeight(this.lastCropH).setRotation(frame.getRotation()).setTimeStampUs(frame.getTimeStampUs()).setColorSpace(frame.getColorSpace()).setPlaneData(0, outputCropYBuffer).setPlaneData(1, outputCropUBuffer).setPlaneData(2, outputCropVBuffer).setPlaneStride(0, this.lastCropW).setPlaneStride(1, this.lastCropW / 2).setPlaneStride(2, this.lastCropW / 2);
        return cropCpuBuilder.build();
    }

    /**
     * Draws a rectangle outline onto a copy of the frame and returns that copy, or returns the
     * input unchanged while mFps is zero. The shade of the outline changes with mFrameCount. Each
     * plane is copied into a heap buffer, the edges are written there with absolute puts at
     * stride-based offsets, and the result is copied into pooled direct buffers.
     */
    private VideoFrame buildI420VideoFrameByRectBorder(VideoFrame frame, int yStride, int uStride, int vStride, int left, int top, int right, int bottom, int dstWidth, int dstHeight) {
        if (mFps == 0.0F) {
            return frame;
        } else {
            KeyboardContext.info("AutoFramingVideoProcessor", "draw frame with rect bounds: left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
            int sampler = 1;
            int uvStride = (dstHeight + sampler) / 2;
            int[] bufferSize = new int[]{yStride * dstHeight, uvStride * uStride, uvStride * vStride};
            ByteBuffer[] segmentedBuffer = new ByteBuffer[3];

            // Buffers come from the pool under the instance lock; a pooled buffer too small for
            // its plane is dropped and a new one allocated instead.
            synchronized(this) {
                for(int remainder = 0; remainder < 3; ++remainder) {
                    ByteBuffer freeBuffer;
                    if (this.freeDirectBuffer.size() == 0) {
                        freeBuffer = ByteBuffer.allocateDirect(bufferSize[remainder]);
                    } else {
                        freeBuffer = this.freeDirectBuffer.get(0);
                        this.freeDirectBuffer.remove(0);
                        if (freeBuffer.capacity() < bufferSize[remainder]) {
                            freeBuffer = ByteBuffer.allocateDirect(bufferSize[remainder]);
                        }
                    }

                    segmentedBuffer[remainder] = freeBuffer;
                }
            }

            final ByteBuffer[] captureBuffers = segmentedBuffer;
            // The shade cycles through 0 to 254 as frames are counted.
            int constColor = this.mFrameCount % 255;

            int colorStep;
            for(colorStep = 0; colorStep < 3; ++colorStep) {
                ByteBuffer buffer = frame.getPlaneData(colorStep).slice();
                buffer.rewind();
                buffer.limit(bufferSize[colorStep]);
                ByteBuffer tmpBuffer = ByteBuffer.allocate(bufferSize[colorStep]);
                tmpBuffer.put(buffer);
                // listHeight holds right - left, the horizontal span, and listWidth holds bottom -
                // top, the vertical span; chroma planes use half of each.
                int listHeight = right - left;
                int listWidth = bottom - top;
                int rangeHeight;
                int listTop = top;
                int listBottom = top + 6;
                if (colorStep != 0) {
                    rangeHeight = listHeight / 2;
                    listTop = top / 2;
                    listBottom = listTop + 3;
                } else {
                    rangeHeight = listHeight;
                }

                int listLeft;
                int listRight;
                // Top edge: rows starting at row top, each filled across the span from column left
                // (left/2 on chroma planes).
                for(listLeft = top; listLeft < listBottom; ++listLeft) {
                    listRight = 0;
                    int position;
                    if (colorStep == 0) {
                        position = frame.getPlaneStride(colorStep) * listLeft + left;
                    } else {
                        position = frame.getPlaneStride(colorStep) * listLeft + left / 2;
                    }

                    for(; listRight < rangeHeight; ++listRight) {
                        tmpBuffer.put(position + listRight, (byte)constColor);
                    }
                }

                tmpBuffer.rewind();
                if (colorStep != 0) {
                    rangeHeight = listHeight / 2;
                    listTop = bottom / 2;
                    listBottom = 3;
                } else {
                    rangeHeight = listHeight;
                    listTop = bottom;
                    listBottom = 6;
                }

                // Bottom edge: on the luma plane, the six rows ending at bottom, filled the same
                // way.
                for(listLeft = bottom - 6; listLeft < listTop + listBottom; ++listLeft) {
                    listRight = 0;
                    int positionx;
                    if (colorStep == 0) {
                        positionx = frame.getPlaneStride(colorStep) * listLeft + left;
                    } else {
                        positionx = frame.getPlaneStride(colorStep) * listLeft + left / 2;
                    }

                    for(; listRight < rangeHeight; ++listRight) {
                        tmpBuffer.put(positionx + listRight, (byte)constColor);
                    }
                }

                tmpBuffer.rewind();
                if (colorStep != 0) {
                    rangeHeight = listWidth / 2;
                    listTop = top / 2;
                    listBottom = left / 2;
                    listRight = 3;
                } else {
                    listTop = top;
                    listBottom = left;
                    rangeHeight = listWidth;
                    listRight = 6;
                }

                // Left edge: for each row of the vertical span, a strip of six columns on luma and
                // three on chroma.
                for(listLeft = top; listLeft < listTop + rangeHeight; ++listLeft) {
                    int positionxx;
                    if (colorStep == 0) {
                        positionxx = frame.getPlaneStride(colorStep) * listLeft + listBottom;
                    } else {
                        positionxx = frame.getPlaneStride(colorStep) * listLeft + listBottom / 2;
                    }

                    for(int column = 0; column < listRight; ++column) {
                        tmpBuffer.put(positionxx + column, (byte)constColor);
                    }
                }

                tmpBuffer.rewind();
                listTop = right - 6;
                if (colorStep != 0) {
                    rangeHeight = listWidth / 2;
                    listBottom = top / 2;
                    listTop /= 2;
                    listRight = 3;
                } else {
                    rangeHeight = listWidth;
                    listRight = 6;
                    listBottom = top;
                }

                // Right edge: on luma, the same six-column strip ending at column right.
                for(listLeft = top; listLeft < listBottom + rangeHeight; ++listLeft) {
                    int positionxxx;
                    if (colorStep == 0) {
                        positionxxx = frame.getPlaneStride(colorStep) * listLeft + listTop;
                    } else {
                        positionxxx = frame.getPlaneStride(colorStep) * listLeft + listTop / 2;
                    }

                    for(int column = 0; column < listRight; ++column) {
                        tmpBuffer.put(positionxxx + column, (byte)constColor);
                    }
                }

                tmpBuffer.rewind();
                // The marked copy of this plane is written into its pooled direct buffer.
                ByteBuffer sliceBuffer = captureBuffers[colorStep].slice();
                sliceBuffer.put(tmpBuffer);
            }

            CpuBufferVideoFrameBuilder cpuBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.I420);
            // The release callback returns the three direct buffers to the pool once the consumer
            // releases the frame.
            cpuBuilder.setWidth(dstWidth).setHeight(dstHeight).setRotation(this.mFrame.getRotation()).setTimeStampUs(this.mFrame.getTimeStampUs()).setColorSpace(this.mFrame.getColorSpace()).setPlaneData(0, captureBuffers[0].slice()).setPlaneData(1, captureBuffers[1].slice()).setPlaneData(2, captureBuffers[2].slice()).setPlaneStride(0, yStride).setPlaneStride(1, uStride).setPlaneStride(2, vStride).setReleaseCallback(() -> {
                this.freeDirectBuffer.add(captureBuffers[0]);
                this.freeDirectBuffer.add(captureBuffers[1]);
                this.freeDirectBuffer.add(captureBuffers[2]);
            });
            return cpuBuilder.build();
        }
    }

    /**
     * Grows the box to the frame's aspect ratio around its centre, enforces a minimum width of
     * widthScale times the frame width, shifts the centre so the box fits, and writes an
     * even-aligned result into scaledRect. Example: a 1280x720 frame, a 400x600 box centred at
     * (500,400) and widthScale 0.5: the width becomes 1066, the centre moves to x 533, and the
     * result is (0,100,1066,700).
     */
    public void scaleRect(BachRect mergedRect, BachRect scaledRect, int screenWidth, int screenHeight, float widthScale) {
        KeyboardContext.info("AutoFramingVideoProcessor","scaleRect: " + "mergedR=" + mergedRect + "screenWidth=" + screenWidth + " screenHeight=" + screenHeight);
        int dstRectH = mergedRect.bottom - mergedRect.top;
        int dstRectW = mergedRect.right - mergedRect.left;
        KeyboardContext.info("AutoFramingVideoProcessor","src dstRectH=" + dstRectH + " src dstRectW=" + dstRectW);
        float dstAspectRatio = (float)screenWidth / (float)screenHeight;
        int middleX = mergedRect.left + dstRectW / 2;
        int middleY = mergedRect.top + dstRectH / 2;
        KeyboardContext.info("AutoFramingVideoProcessor","dstAspectRatio: " + dstAspectRatio + " middleX=" + middleX + " middleY=" + middleY);
        float curRectAspectRatio = (float)dstRectW / (float)dstRectH;
        KeyboardContext.info("AutoFramingVideoProcessor","curRectAspectRatio: " + curRectAspectRatio);
        // A box wider than the frame's ratio gets more height; any other box gets more width. Only
        // the height is even-aligned here; the width is aligned when the edges are set below.
        if (curRectAspectRatio > dstAspectRatio) {
            dstRectH = this.alignmentTo2((int)((float)dstRectW / dstAspectRatio));
        } else {
            dstRectW = (int)((float)dstRectH * dstAspectRatio);
        }

        KeyboardContext.info("AutoFramingVideoProcessor","final dstRectH=" + dstRectH + " final dstRectW=" + dstRectW);
        float rescale = (float)dstRectW / (float)screenWidth;
        KeyboardContext.info("AutoFramingVideoProcessor","rescale:" + rescale + "   downScaleLimit:" + widthScale);
        // Below the minimum, the width becomes widthScale of the frame width and the height
        // follows the frame ratio.
        if (rescale < widthScale) {
            dstRectW = (int)((float)screenWidth * widthScale);
            dstRectH = (int)((float)dstRectW / dstAspectRatio);
        }

        if (middleX + dstRectW / 2 > screenWidth) {
            middleX = screenWidth - dstRectW / 2;
        }

        if (middleX - dstRectW / 2 < 0) {
            middleX = dstRectW / 2;
        }

        if (middleY + dstRectH / 2 > screenHeight) {
            middleY = screenHeight - dstRectH / 2;
        }

        if (middleY - dstRectH / 2 < 0) {
            middleY = dstRectH / 2;
        }

        KeyboardContext.info("AutoFramingVideoProcessor","[middle info] middleX=" + middleX + " middleY=" + middleY + " dstRectW / 2= " + dstRectW / 2);
        // With a non-positive size, scaledRect keeps whatever it held, apart from the edge clamps
        // below.
        if (dstRectW > 0 && dstRectH > 0) {
            scaledRect.left = middleX - dstRectW / 2;
            scaledRect.top = middleY - dstRectH / 2;
            if (scaledRect.left < 0 || scaledRect.top < 0) {
                KeyboardContext.info("AutoFramingVideoProcessor","[invalid] scaledRect.left= " + scaledRect.left + " scaledRect.top=" + scaledRect.top);
            }

            scaledRect.left = this.alignmentTo2(scaledRect.left);
            scaledRect.top = this.alignmentTo2(scaledRect.top);
            scaledRect.right = this.alignmentTo2(dstRectW) + scaledRect.left;
            scaledRect.bottom = this.alignmentTo2(dstRectH) + scaledRect.top;
        }

        if (scaledRect.left < 0) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset scaledRect.left= " + scaledRect.left);
            scaledRect.left = 0;
        }

        if (scaledRect.right > this.mWidth) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset scaledRect.right= " + scaledRect.right);
            scaledRect.right = this.mWidth;
        }

        if (scaledRect.top < 0) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset scaledRect.top= " + scaledRect.top);
            scaledRect.top = 0;
        }

        if (scaledRect.bottom > this.mHeight) {
            KeyboardContext.info("AutoFramingVideoProcessor","reset scaledRect.bottom= " + scaledRect.bottom);
            scaledRect.bottom = this.mHeight;
        }

    }

    /**
     * Bounding box of two boxes, returned as a new object.
     */
    private BachRect unionOfTwo(BachRect rectF1, BachRect rectF2) {
        int left = Math.min(rectF1.left, rectF2.left);
        int right = Math.max(rectF1.right, rectF2.right);
        int top = Math.min(rectF1.top, rectF2.top);
        int bottom = Math.max(rectF1.bottom, rectF2.bottom);
        return new BachRect(left, top, right, bottom);
    }

    /**
     * Per-frame driver. It records the frame size, runs session setup, samples the frame rate,
     * refreshes the detection snapshot, plans a move when a new target is pending, and returns a
     * cropped frame, or the input itself until a frame rate and a target exist.
     */
    public VideoFrame processI420Frame(VideoFrame frame) {
        int srcWidth = frame.getWidth();
        int srcHeight = frame.getHeight();
        int yStride = frame.getPlaneStride(0);
        int uStride = frame.getPlaneStride(1);
        int vStride = frame.getPlaneStride(2);
        this.mWidth = srcWidth;
        this.mHeight = srcHeight;
        this.mFrame = frame;
        // sStartTimeMills is static and reset by stop(), so this block runs from the first frame of
        // each session until the detection loop is started. mLastRectF starts as the full frame, so
        // the first move starts from the
        // whole view.
        if (sStartTimeMills == 0L) {
            sStartTimeMills = System.currentTimeMillis();
            KeyboardContext.info("AutoFramingVideoProcessor","init mStartTimeMills=" + sStartTimeMills);
            if (this.mLastRectF == null) {
                this.mLastRectF = new BachRect(0, 0, srcWidth, srcHeight);
            }

            if (this.mBachLastRectF == null) {
                this.mBachLastRectF = new BachRect(0, 0, 0, 0);
            }

            if (this.mFinalRectF == null) {
                this.mFinalRectF = new BachRect(0, 0, 0, 0);
            }

            if (sAsyncHandler != null) {
                if (this.cloneY == null) {
                    // Each plane is copied with the source stride as the destination stride, which
                    // is also the stride the runnable reads back from mFrame.
                    this.cloneY = ByteBuffer.allocateDirect(this.mWidth * this.mHeight);
                }

                if (this.cloneU == null) {
                    this.cloneU = ByteBuffer.allocateDirect(this.mWidth * this.mHeight / 2);
                }

                if (this.cloneV == null) {
                    this.cloneV = ByteBuffer.allocateDirect(this.mWidth * this.mHeight / 2);
                }

                this.cloneY.clear();
                this.cloneU.clear();
                this.cloneV.clear();
                YuvHelper.copyPlane(this.mFrame.getPlaneData(0), yStride, this.cloneY, yStride, this.mWidth, this.mHeight);
                YuvHelper.copyPlane(this.mFrame.getPlaneData(1), uStride, this.cloneU, uStride, this.mWidth / 2, this.mHeight / 2);
                YuvHelper.copyPlane(this.mFrame.getPlaneData(2), vStride, this.cloneV, vStride, this.mWidth / 2, this.mHeight / 2);
                // The first detection pass waits one interval; later passes are rescheduled by the
                // runnable itself.
                sAsyncHandler.postDelayed(this.mBachExecuteRunnable, mFramingParamConfig.mStableDetectInterval);
            } else {
                // The handler is not ready yet, so setup is repeated on the next frame.
                sStartTimeMills = 0L;
                initAsyncHandler();
            }
        }
        String debugContext;
        // mFps is the frame count of the window divided by 5, so 150 frames give 30.0; this branch
        // also starts a new window.
        if (System.currentTimeMillis() - mLastCurrentTimeMills >= mFramingParamConfig.mFpsStatisticInterval) {
            this.mFps = (float) this.mFrameCount / 5.0F;
            debugContext = "current mFps= " + this.mFps + " frame_count=" + this.mFrameCount;
            KeyboardContext.info("AutoFramingVideoProcessor", debugContext);
            mLastCurrentTimeMills = System.currentTimeMillis();
            this.mFrameCount = 0;
        } else if (System.currentTimeMillis() - mLastCurrentTimeMills >= 2000L) {
            if (this.cloneY == null) {
                this.cloneY = ByteBuffer.allocateDirect(this.mWidth * this.mHeight);
            }

            if (this.cloneU == null) {
                this.cloneU = ByteBuffer.allocateDirect(this.mWidth * this.mHeight / 2);
            }

            if (this.cloneV == null) {
                this.cloneV = ByteBuffer.allocateDirect(this.mWidth * this.mHeight / 2);
            }

            this.cloneY.clear();
            this.cloneU.clear();
            this.cloneV.clear();
            YuvHelper.copyPlane(this.mFrame.getPlaneData(0), yStride, this.cloneY, yStride, this.mWidth, this.mHeight);
            YuvHelper.copyPlane(this.mFrame.getPlaneData(1), uStride, this.cloneU, uStride, this.mWidth / 2, this.mHeight / 2);
            YuvHelper.copyPlane(this.mFrame.getPlaneData(2), vStride, this.cloneV, vStride, this.mWidth / 2, this.mHeight / 2);
        }

        String debugContext1;
        if (this.mFps > 0.0F && this.mFinalRectF != null && !this.mFinalRectF.isEmpty()) {
            if (!this.mPreparedStart && !this.isMoving.get() && this.isChanged) {
                // Example: at 30 fps with mMoveDuration / 1000 equal to 1, the first phase gets 30
                // steps and the second 15. A count of 10 or less is raised to 10, while
                // mSrcMoveNum keeps half of the unraised count.
                this.mTotalMoveNum = (int)(this.mFps * ((float) (mFramingParamConfig.mMoveDuration / 1000)));
                this.mSrcMoveNum = (int)(this.mFps * ((float) (mFramingParamConfig.mMoveDuration / 1000))) / 2;
                if (this.mTotalMoveNum <= 10) {
                    this.mTotalMoveNum = 10;
                }

                debugContext1 = "totalMoveNum=" + this.mTotalMoveNum + " mSrcMoveNum=" + this.mSrcMoveNum;
                KeyboardContext.info("AutoFramingVideoProcessor",debugContext1);
                if (mFramingParamConfig.mEnableDamp) {
                    if (this.mLDampParam == null) {
                        this.mLDampParam = new DampParam();
                        this.mTDampParam = new DampParam();
                        this.mWDampParam = new DampParam();
                        this.mHDampParam = new DampParam();
                    }

                    // Each edge gets its own easing curve over the same step counts, so left, top,
                    // width and height arrive together.
                    this.getDampMoveInfo(this.mFinalRectF.left - this.mLastRectF.left, this.mLDampParam, mTotalMoveNum, mSrcMoveNum, mFramingParamConfig.mDampFactor);
                    this.getDampMoveInfo(this.mFinalRectF.top - this.mLastRectF.top, this.mTDampParam, mTotalMoveNum, mSrcMoveNum, mFramingParamConfig.mDampFactor);
                    this.getDampMoveInfo(this.mDstW - this.mSrcW, this.mWDampParam, mTotalMoveNum, mSrcMoveNum, mFramingParamConfig.mDampFactor);
                    this.getDampMoveInfo(this.mDstH - this.mSrcH, this.mHDampParam, mTotalMoveNum, mSrcMoveNum, mFramingParamConfig.mDampFactor);
                    KeyboardContext.info("AutoFramingVideoProcessor","[DampSmooth] mLDampParam=" + this.mLDampParam + " mTDampParam=" + this.mTDampParam + " mWDampParam=" + this.mWDampParam + " mHDampParam" + this.mHDampParam);
                } else {
                    this.resetDampParam();
                    // A linear move spreads each distance evenly over mTotalMoveNum steps.
                    this.mLStepLength = (float)(this.mFinalRectF.left - this.mLastRectF.left) / (float) this.mTotalMoveNum;
                    this.mTStepLength = (float)(this.mFinalRectF.top - this.mLastRectF.top) / (float)this.mTotalMoveNum;
                    this.mWStpLength = (float)(this.mDstW - this.mSrcW) / (float)this.mTotalMoveNum;
                    this.mHStepLength = (float)(this.mDstH - this.mSrcH) / (float)this.mTotalMoveNum;
                    KeyboardContext.info("AutoFramingVideoProcessor","[NormalSmooth] totalMoveNum=" + this.mTotalMoveNum + " leftStep=" + this.mLStepLength + " topStep=" + this.mTStepLength + " wStep=" + this.mWStpLength + " hStep=" + this.mHStepLength);
                }

                this.mMoveIndex = 0;
                this.mPreparedStart = true;
            }

            // Once planned, each frame advances the move by one step; isMoving stays set until the
            // final step clears it.
            if (this.mPreparedStart) {
                ++this.mMoveIndex;
                this.isMoving.set(true);
                return this.buildI420VideoFrameByRectWithCrop(frame, yStride, uStride, vStride, srcWidth, srcHeight, true);
            } else {
                return this.buildI420VideoFrameByRectWithCrop(frame, yStride, uStride, vStride, srcWidth, srcHeight, false);
            }
        } else {
            // Until a frame rate has been sampled and a target exists, frames pass through
            // uncropped.
            return frame;
        }
    }

    /**
     * After this call processVideoFrame returns null for every frame; the background thread keeps
     * running until stop().
     */
    public void dispose() {
        this.mDisposed.set(true);
    }

    public boolean disposed() {
        return this.mDisposed.get();
    }

    @Override
    public void onGLEnvInitiated() {
        KeyboardContext.info("AutoFramingVideoProcessor","onGLEnvInitiated");
        this.initGL();
    }

    @Override
    public void onGLEnvRelease() {
        KeyboardContext.info("AutoFramingVideoProcessor","onGLEnvRelease");
        this.releaseGl();
    }

    /**
     * Entry point from the engine. Counts the frame, sends I420 frames through processI420Frame
     * and passes other formats through unchanged; an exception during processing is logged and the
     * original frame returned.
     */
    @Override
    public VideoFrame processVideoFrame(VideoFrame frame) {
        if (this.disposed()) {
            return null;
        } else {
            if (mLastCurrentTimeMills == 0L) {
                mLastCurrentTimeMills = System.currentTimeMillis();
            }

            try {
                ++this.mFrameCount;
                VideoPixelFormat format = frame.getPixelFormat();
                if (format == VideoPixelFormat.I420) {
                    return this.processI420Frame(frame);
                }
            } catch (Exception e) {
                KeyboardContext.error("AutoFramingVideoProcessor", "processFrame Exception" + e);
            }

            return frame;
        }
    }

    // Velocity and acceleration for an eased move: first phase over totalNum frames, settling phase over srcNum frames.
    private void getDampMoveInfo(int distance, DampParam damp, int totalNum, int srcNum, double k) {
        DampParam resp = damp == null ? new DampParam() : damp;
        // Chosen so the first phase covers k of the distance and the second the remaining 1 - k,
        // ending at zero speed. Example: distance 100, k 0.8, 30 and 15 steps: v0 = 4 and a0 =
        // -0.0889 cover 120 - 40 = 80, then v1 = 2.667 and a1 = -0.178 cover 40 - 20 = 20.
        resp.v0 = (2.0D * distance * (2.0D * k - 1.0D)) / (double) totalNum;
        resp.a0 = (2.0D * distance * (2.0D - 3.0D * k)) / (double) (totalNum * totalNum);
        resp.v1 = (2.0D * distance * (1.0D - k)) / (double) srcNum;
        resp.a1 = (2.0D * distance * (k - 1.0D)) / (double) (srcNum * srcNum);
        KeyboardContext.info("AutoFramingVideoProcessor","getDampMoveInfo:" + resp);
    }

    /**
     * Resets whichever easing parameters exist; they are created together, so before the first
     * damped move all four are null.
     */
    private void resetDampParam() {
        if (this.mLDampParam != null) {
            this.mLDampParam.reset();
        }

        if (this.mTDampParam != null) {
            this.mTDampParam.reset();
        }

        if (this.mWDampParam != null) {
            this.mWDampParam.reset();
        }

        if (this.mHDampParam != null) {
            this.mHDampParam.reset();
        }

    }

    /**
     * Converts a packed 4-byte-per-pixel image to I420 with YuvUtil.abgrToI420 and returns Y, U
     * and V in three direct buffers rewound for reading, or null for a null input. Y uses stride
     * width and each chroma plane width/2.
     */
    private ByteBuffer[] getYUVByteBuffer(byte[] rgba, int width, int height) {
        if (rgba == null) {
            KeyboardContext.info("AutoFramingVideoProcessor","getYUVByteBuffer err with src rgba buffer is null.");
            return null;
        } else {
            ByteBuffer[] buffers = new ByteBuffer[3];
            int yBuffer = width * height;
            byte[] yInput = new byte[yBuffer];
            int uBuffer = width * height / 2;
            byte[] uInput = new byte[uBuffer];
            byte[] vInput = new byte[uBuffer];
            int dstStrideY = width;
            int dstStrideU = width / 2;
            int dstStrideV = width / 2;
            YuvUtil.abgrToI420(rgba, width * 4, width, height, yInput, dstStrideY, uInput, dstStrideU, vInput, dstStrideV);
            KeyboardContext.info("AutoFramingVideoProcessor","yBuffer=" + yBuffer);
            KeyboardContext.info("AutoFramingVideoProcessor","uBuffer=" + uBuffer);
            KeyboardContext.info("AutoFramingVideoProcessor","vBuffer=" + uBuffer);
            ByteBuffer yResp = ByteBuffer.allocateDirect(yBuffer);
            yResp.put(yInput);
            yResp.rewind();
            ByteBuffer uResp = ByteBuffer.allocateDirect(uBuffer);
            uResp.put(uInput);
            uResp.rewind();
            ByteBuffer vResp = ByteBuffer.allocateDirect(uBuffer);
            vResp.put(vInput);
            vResp.rewind();
            buffers[0] = yResp;
            buffers[1] = uResp;
            buffers[2] = vResp;
            return buffers;
        }
    }

    /**
     * Starts the shared thread once. sAsyncHandler is created on that thread in onLooperPrepared,
     * so it may still be null right after this returns.
     */
    private void initAsyncHandler() {
        if(sAutoFramingThread == null) {
            sAutoFramingThread = new HandlerThread("auto_framing_thread_" + System.currentTimeMillis()) {
                @Override
                public void onLooperPrepared() {
                    super.onLooperPrepared();
                    sAsyncHandler = new Handler(getLooper());
                    KeyboardContext.info("AutoFramingVideoProcessor", "[onLooperPrepared] thread: " + getName());
                }
            };
            sAutoFramingThread.start();
        }

    }

    /**
     * Packs the frame's three planes into one contiguous I420 buffer of
     * outputWidth*outputHeight*3/2 bytes, dropping each row's stride padding: Y rows first, then
     * U, then V, with yOffset running on across the planes. Each plane is first copied whole into
     * its own direct buffer and then read back row by row using its stride. A null frame gives
     * null.
     */
    private ByteBuffer combineVideoFrameToYUVI420ByteBuffer(VideoFrame srcFrame, int outputWidth, int outputHeight) {
        if (srcFrame == null) {
            KeyboardContext.error("AutoFramingVideoProcessor","combineVideoFrameToYUVI420ByteBuffer failed with null srcFrame.");
            return null;
        } else {
            ByteBuffer yuv = ByteBuffer.allocateDirect(outputWidth * outputHeight * 3 / 2);
            ByteBuffer yBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight);
            ByteBuffer uBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
            ByteBuffer vBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
            yBuffer.put(srcFrame.getPlaneData(0).slice());
            yBuffer.rewind();
            int yStrideInput = srcFrame.getPlaneStride(0);
            int yOffset = 0;

            int h;
            int w;
            int yInputOffset;
            for(h = 0; h < outputHeight; ++h) {
                yInputOffset = h * yStrideInput;

                for(w = 0; w < outputWidth; ++w) {
                    yuv.put(yOffset + w, yBuffer.get(yInputOffset + w));
                }

                yOffset += outputWidth;
            }

            uBuffer.put(srcFrame.getPlaneData(1).slice());
            uBuffer.rewind();
            yInputOffset = srcFrame.getPlaneStride(1);

            for(h = 0; h < outputHeight / 2; ++h) {
                w = h * yInputOffset;

                for(int j = 0; j < outputWidth / 2; ++j) {
                    yuv.put(yOffset + j, uBuffer.get(w + j));
                }

                yOffset += outputWidth / 2;
            }

            vBuffer.put(srcFrame.getPlaneData(2).slice());
            vBuffer.rewind();
            yInputOffset = srcFrame.getPlaneStride(2);

            for(h = 0; h < outputHeight / 2; ++h) {
                w = h * yInputOffset;

                for(int j = 0; j < outputWidth / 2; ++j) {
                    yuv.put(yOffset + j, vBuffer.get(w + j));
                }

                yOffset += outputWidth / 2;
            }

            yuv.rewind();
            KeyboardContext.info("AutoFramingVideoProcessor","[combineVideoFrameToYUVI420ByteBuffer] yuv=" + yuv.array().length + " pos" + yuv.position() + " limit=" + yuv.limit() + " cap=" + yuv.capacity());
            return yuv;
        }
    }

    /**
     * Ends the shared detection loop for all instances: pending passes are dropped, the thread
     * quits, and the static gates are zeroed, so the next processed frame repeats session setup
     * and starts a new thread.
     */
    public static void stop() {
        KeyboardContext.info("AutoFramingVideoProcessor","stop process");
        if(sAsyncHandler != null) {
            sAsyncHandler.removeCallbacksAndMessages(null);
        }

        if(sAutoFramingThread != null) {
            sAutoFramingThread.quit();
        }

        sStartTimeMills = 0L;
        mLastCurrentTimeMills = 0L;
        sAsyncHandler = null;
        sAutoFramingThread = null;
        mBodyDetectionResultRectFs.clear();
    }

    /**
     * Passes the JSON text from the app assets to the detector; if reading fails, whatever was
     * read so far, possibly nothing, is passed on.
     */
    private void refreshAlgorithmConfig(Context context) {
        String config = this.readAssetConfig(context);
        this.mAlgorithmSystem.updateConfig(config);
        KeyboardContext.info("AutoFramingVideoProcessor", "[refreshAlgorithmConfig success] config=" + config);
    }

    private String readAssetConfig(Context context) {
        AssetManager manager = context.getAssets();
        StringBuilder sbuilder = new StringBuilder();

        // The asset is read in 4096-byte chunks, and each chunk is turned into a String with the
        // platform default charset.
        try (InputStream configInputStream = manager.open("config/objectdection.json")) {
            byte[] buffer = new byte[4096];

            while(true) {
                int anchor = configInputStream.read(buffer, 0, 4096);
                if (anchor == -1) {
                    break;
                }

                sbuilder.append(new String(buffer, 0, anchor));
            }

            return sbuilder.toString();
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return sbuilder.toString();
        }
    }

    static {
        // Runs once when the class is initialised, before any constructor, so both loadLibrary
        // calls come before any BachAlgorithmSystem is created.
        KeyboardContext.info("AutoFramingVideoProcessor", "Build.BRAND=" + Build.BRAND);
        EasterEggStatistics.loadLibrary("bytenn");
        EasterEggStatistics.loadLibrary("native-bach");
    }

}
