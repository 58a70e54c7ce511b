package com.drametor.aflclubs.video_player;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;

import di.SingletonComponentImpl;

import player.VideoPlayerViewModel;

/** Hand-kept Hilt base of VideoPlayerActivity: its view model takes its dependencies from the singleton component. */
public abstract class Hilt_VideoPlayerActivity extends ComponentActivity {
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    SingletonComponentImpl singletonComponent = EntryPoints.get(getApplication(), SingletonComponentImpl.class);
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new VideoPlayerViewModel(singletonComponent.themeProvider()));
      }
    };
  }
}
