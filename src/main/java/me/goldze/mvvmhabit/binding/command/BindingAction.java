package me.goldze.mvvmhabit.binding.command;

/**
 * An action without argument that a view event runs through a BindingCommand.
 */
public interface BindingAction {
    void call();
}
