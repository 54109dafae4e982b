/*
 * Package-private subclass of LegacyBase that declares no members of its own.
 */
package zalsavel;

class LegacyShim extends LegacyBase {
}
