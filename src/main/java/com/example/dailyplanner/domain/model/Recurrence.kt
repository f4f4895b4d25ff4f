/*
 * How a stored task repeats; TaskDao matches NONE by its name.
 */
package com.example.dailyplanner.domain.model

enum class Recurrence { NONE, DAILY, WEEKLY, MONTHLY }
