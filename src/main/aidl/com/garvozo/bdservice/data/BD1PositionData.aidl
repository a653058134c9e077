package com.garvozo.bdservice.data;

parcelable BD1PositionData;
