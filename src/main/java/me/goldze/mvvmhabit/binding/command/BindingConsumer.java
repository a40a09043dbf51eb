package me.goldze.mvvmhabit.binding.command;

/**
 * An action taking the value of a view event (text, focus, checked state) through a BindingCommand.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
