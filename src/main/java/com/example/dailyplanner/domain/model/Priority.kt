package com.example.dailyplanner.domain.model

/** Ordinal order matters: a higher ordinal sorts first among tasks at the same time. */
enum class Priority { LOW, MEDIUM, HIGH }
