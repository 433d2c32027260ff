package org.ralberel;

/** What the editor reports to its screen through EditProxy. */
public enum EditEvent {
    BACKTOHOME,
    EDITSAVESTART,
    EDITSAVEFINISH
}
