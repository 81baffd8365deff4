/*
 * Three plain constants with no fields, told apart by identity alone.
 */
package com.neo.ssp.chat.common.enums;

/**
 * State of a chat Resource: BaseActivity.handleResource dispatches on it.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
