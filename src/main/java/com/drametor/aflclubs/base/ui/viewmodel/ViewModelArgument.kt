/*
 * Empty marker; implementers must be Parcelable to travel in Bundles.
 */
package com.drametor.aflclubs.base.ui.viewmodel

import android.os.Parcelable

interface ViewModelArgument : Parcelable
