package com.veldario.registro.app.activities;

/**
 * Base abstraction for the different screens of the application.
 */
public interface BaseView<T> {

    /**
     * Links this view to its presenter of type T.
     */
    void setPresenter(T presenter);
}
