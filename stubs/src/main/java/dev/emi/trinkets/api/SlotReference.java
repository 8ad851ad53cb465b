// Stand-in for the Trinkets API slot reference, written for this project; plain behaviour only.
package dev.emi.trinkets.api;

public record SlotReference(String group, String slot, int index) {
}
