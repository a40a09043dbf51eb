package unnamed;

/**
 * Maps the values of the source observable onto a new type 将源观察者的值映射到一个新类型。
 *
 * @param <T> the source value type 源元素类型
 * @param <U> the output value type 输出元素类型
 */
public final class FlowableMapPublisher<T, U> extends AbstractFlowable<U> {

    public final Function<? super T, ? extends U> mapper;

    public final Publisher<T> source;

    public FlowableMapPublisher(Publisher<T> source, Function<? super T, ? extends U> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        // Each subscription gets its own MapSubscriber around the subscriber. The one mapper
        // instance is shared by all subscriptions.
        source.subscribe(new MapOperator.MapSubscriber<>(s, mapper));
    }

}
