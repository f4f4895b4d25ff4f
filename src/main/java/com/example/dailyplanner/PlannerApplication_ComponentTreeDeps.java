/*
 * An empty final class with no fields, constructors or methods.
 */
package com.example.dailyplanner;

public final class PlannerApplication_ComponentTreeDeps {
}
