package me.goldze.mvvmhabit.base;

/**
 * The M of MVVM: a view model's data source; released when its view model is cleared.
 */
public class BaseModel {

    public void onCleared() {
    }
}
