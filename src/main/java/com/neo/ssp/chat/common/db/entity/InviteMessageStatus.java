/*
 * A plain set of constants with no fields or methods; the order of declaration fixes each
 * constant's ordinal.
 */
package com.neo.ssp.chat.common.db.entity;

/**
 * The "status" attribute of a system message, by name: a contact invitation received, a group
 * application received, a group invitation received, and the answers given to them.
 */
public enum InviteMessageStatus {
    BEINVITEED,
    BEAPPLYED,
    GROUPINVITATION,
    AGREED,
    REFUSED
}
