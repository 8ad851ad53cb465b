// Stand-in for the updated Trinkets API slot reference, written for this project; plain behaviour only.
package eu.pb4.trinkets.api;

public record SlotReference(String group, String slot, int index) {
}
