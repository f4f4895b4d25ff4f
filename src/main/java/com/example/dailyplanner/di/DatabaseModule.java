/*
 * Hilt module for the singleton component that builds the Room database once and hands out its
 * DAO.
 */
package com.example.dailyplanner.di;

import android.content.Context;
import androidx.room.Room;
import com.example.dailyplanner.data.local.PlannerDatabase;
import com.example.dailyplanner.data.local.TaskDao;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;

/**
 * The Room database, one file under the app's database folder, and its DAO.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DatabaseModule {
  /**
   * Only the static provider methods are used, so no instance is needed.
   */
  private DatabaseModule() {
  }

  /**
   * The singleton scope keeps one database for the whole app, opened on the daily_planner.db file.
   */
  @Provides
  @Singleton
  public static PlannerDatabase provideDatabase(@ApplicationContext Context context) {
    return Room.databaseBuilder(context, PlannerDatabase.class, "daily_planner.db").build();
  }

  /**
   * Unscoped, so each injection asks the single database for its DAO.
   */
  @Provides
  public static TaskDao provideTaskDao(PlannerDatabase database) {
    return database.taskDao();
  }
}
