package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** Reply to a verification code request; only the envelope is read. */
public class VerfyCodeEntity extends BasicResponse {
}
