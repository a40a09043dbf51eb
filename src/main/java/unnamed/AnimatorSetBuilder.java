/*
 * Groups PropertyAnimator instances so they start together with a shared duration, interpolator
 * and listener, and reports one start and one end for the whole group. The play, setDuration,
 * setInterpolator and setListener calls are ignored once started is true. start pushes the shared
 * settings to each animator and starts it. When a listener is set, internalListener counts end
 * callbacks and notifies the outer listener when the count reaches the number of animators. It
 * then clears started, so the set can be configured and started again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimatorSetBuilder {
    public boolean started;
    public final ArrayList<PropertyAnimator> animators = new ArrayList<>();
    /**
     * -1 means unset; start applies the duration only when it is >= 0, so 0 is a real duration.
     */
    public long duration = -1;
    public Interpolator interpolator;
    public PropertyAnimatorListener listener;

    /**
     * Attached to the animators only when listener is non-null. Each animator reports its own
     * start and end, so this turns those calls into one start and one end for the set, passing
     * null because the set has no single view.
     */
    public final PropertyAnimatorListenerAdapter internalListener = new PropertyAnimatorListenerAdapter() {

        public boolean startNotified = false;
        public int endCount = 0;

        public void resetCounters() {
            endCount = 0;
            startNotified = false;
            resetState();
        }

        @Override
        public void onAnimationEnd(View view) {
            ++endCount;
            // Example: with three animators, the third end callback makes endCount 3, which equals
            // size, so the outer end fires once.
            if (endCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                // Clearing the counters and started here is what lets the same builder run again
                // after every animator has finished.
                resetCounters();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            // Only the first animator's start is forwarded; later starts are dropped until
            // resetCounters runs.
            if (startNotified) {
                return;
            }

            startNotified = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }
    };

    /**
     * 重置状态
     */
    public void resetState() {
        started = false;
    }

    public void cancel() {
        // Cancelling before start does nothing; after a cancel, started is false, so configuration
        // calls take effect again.
        if (!started) {
            return;
        }

        for (PropertyAnimator animator : animators) {
            animator.cancel();
        }
        started = false;
    }

    /**
     * 添加动画
     *
     * @param animator
     */
    public AnimatorSetBuilder play(PropertyAnimator animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    public AnimatorSetBuilder playSequentially(PropertyAnimator animator, PropertyAnimator another) {
        animators.add(animator);
        // The second animator waits for the first one's duration as read at this moment; for
        // example, a 300 ms first animator gives a 300 ms delay.
        another.setStartDelay(animator.getDuration());
        animators.add(another);
        return this;
    }

    /**
     * 设置动画时长
     *
     * @param duration
     */
    public AnimatorSetBuilder setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    /**
     * 设置差值器
     *
     * @param interpolator
     */
    public AnimatorSetBuilder setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public AnimatorSetBuilder setListener(PropertyAnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

    /**
     * 开始动画
     */
    public void start() {
        if (started) {
            return;
        }

        for (PropertyAnimator animator : animators) {
            // The builder's duration overrides each animator's own duration only when it has been
            // set.
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            if (listener != null) {
                animator.setListener(internalListener);
            }
            animator.start();
        }
        started = true;
    }


}
