/*
 * Lifecycle steps as constants, in the order an Android screen passes through them.
 */
package com.welderia.library.net;

/**
 * The lifecycle steps that SupportActivity and SupportFragment emit to their subscribers.
 */
public enum LifeCycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
