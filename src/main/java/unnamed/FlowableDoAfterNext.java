/*
 * Wraps an upstream flowable so that a consumer runs on each item after that item has been handed
 * downstream. subscribeActual chooses a conditional or a plain wrapper subscriber, based on the
 * type of the downstream subscriber. In the unfused path, onNext forwards the item and then calls
 * the action. When fusion is active, items are drained through poll instead, and poll runs the
 * action on each non-null item it takes from the queue. Exceptions thrown by the action are passed
 * to fail.
 */
package unnamed;

/**
 * 在onNext事件交给下游之后执行onNextAction
 *
 * @param <T> 被观察者上游数据类型
 */
public final class FlowableDoAfterNext<T> extends FlowableOperatorBase<T, T> {

    public final RxConsumer<? super T> onNextAction;

    public FlowableDoAfterNext(AbstractFlowable<T> source, RxConsumer<? super T> onNextAction) {
        super(source);
        this.onNextAction = onNextAction;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // A conditional downstream gets a conditional wrapper so its tryOnNext result passes back
        // upstream.
        if (s instanceof ConditionalSubscriber) {
            //当subscriber为ConditionalSubscriber的实例时，订阅一个自定义ConditionalSubscriber()
            source.subscribe(new DoAfterConditionalSubscriber<T>((ConditionalSubscriber<? super T>) s, onNextAction));
        } else {
            //当subscriber不是ConditionalSubscriber的实例时，订阅一个自定义Subscriber
            source.subscribe(new DoAfterSubscriber<T>(s, onNextAction));
        }
    }

    /**
     * 普通Subscriber，用于处理接收到的数据
     */
    public static final class DoAfterSubscriber<T> extends FuseableSubscriberBase<T, T> {
        public final RxConsumer<? super T> onNextAction;

        public DoAfterSubscriber(Subscriber<? super T> actual, RxConsumer<? super T> onNextAction) {
            super(actual);
            this.onNextAction = onNextAction;
        }

        @Override
        public void onNext(T t) {
            // Once done is set, further items are dropped without reaching downstream or the
            // action.
            if (done) {
                return;
            }

            downstream.onNext(t);

            // sourceMode 0 means no fusion; in a fused mode the item also passes through poll,
            // which runs the action itself, so skipping it here prevents a second call.
            if (sourceMode == 0) {
                try {
                    onNextAction.accept(t);
                } catch (Throwable e) {
                    fail(e);
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Fusion negotiation is left to the base class; the mode it settles on decides whether
            // onNext or poll runs the action.
            return fuseTransitively(mode);
        }

        @Override
        public T poll() throws Exception {
            // A null result means the queue is empty, so the action runs only for real items, and
            // it runs before the value reaches whoever is draining the queue.
            Object v = queue.poll();
            if (v != null) {
                onNextAction.accept((T) v);
            }
            return (T) v;
        }
    }

    /**
     * onNext()事件处理完数据后，判断是否需要继续处理
     */
    public static final class DoAfterConditionalSubscriber<T> extends FuseableConditionalSubscriberBase<T, T> {
        public final RxConsumer<? super T> onNextAction;

        public DoAfterConditionalSubscriber(ConditionalSubscriber<? super T> actual, RxConsumer<? super T> onNextAction) {
            super(actual);
            this.onNextAction = onNextAction;
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);

            if (sourceMode == 0) {
                try {
                    onNextAction.accept(t);
                } catch (Throwable e) {
                    fail(e);
                }
            }
        }

        /**
         * Here the action runs whether or not downstream accepted the item, and the value returned
         * is downstream's decision.
         */
        @Override
        public boolean tryOnNext(T t) {
            //先交给下游处理
            boolean b = downstream.tryOnNext(t);
            try {
                //再执行onNextAction
                onNextAction.accept(t);
            } catch (Throwable e) {
                fail(e);
            }
            return b;
        }

        @Override
        public int requestFusion(int mode) {
            return fuseTransitively(mode);
        }

        @Override
        public T poll() throws Exception {
            // As in the plain subscriber, the action runs on each item taken from the fused queue,
            // before it is returned.
            Object v = queue.poll();
            if (v != null) {
                onNextAction.accept((T) v);
            }
            return (T) v;
        }
    }
}
