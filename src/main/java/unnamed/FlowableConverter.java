package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Converts the upstream {@link AbstractFlowable} into a value of type {@code R}.
 * <p>
 * 将上游 {@link AbstractFlowable} 转换为一个 {@code R} 类型的值。
 */
public interface FlowableConverter<T, R> {

    /**
     * Applies a function to the upstream {@link AbstractFlowable} and returns the converted value.
     * 将该函数应用到上游 {@link AbstractFlowable}，并返回转换结果。
     */
    @NonNull
    R apply(@NonNull AbstractFlowable<T> upstream);
}
