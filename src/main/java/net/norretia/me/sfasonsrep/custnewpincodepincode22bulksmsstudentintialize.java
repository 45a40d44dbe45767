package net.norretia.me.sfasonsrep;

/**
 * Callers only create empty lists of this type and use no member.
 */
public class custnewpincodepincode22bulksmsstudentintialize {
}
