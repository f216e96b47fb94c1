package com.veldario.registro.app.activities;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface BasePresenter {

    /**
     * Entry point the view calls to begin the presenter's work.
     */
    void start();
}
