package net.norretia.me.sfasonsrep;

/**
 * Stand-in: callers only declare empty lists of this type and use no member.
 */
public class adddistrictProduct1 {
}
