package net.norretia.me.sfasonsrep;

/**
 * Callers only declare empty lists of this type and use no member.
 */
public class adddistrictProduct1 {
}
