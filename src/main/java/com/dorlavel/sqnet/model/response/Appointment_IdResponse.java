/*
 * Wraps a single appointment's details in the shared ApiResponse envelope; appointmentInfo is the
 * only payload and stays null until setAppointmentInfo is called.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.AppointmentInfoDTO;

public class Appointment_IdResponse extends ApiResponse
{
    private AppointmentInfoDTO appointmentInfo;

    public Appointment_IdResponse() {
    }

    public AppointmentInfoDTO getAppointmentInfo() {
        return appointmentInfo;
    }

    public void setAppointmentInfo(AppointmentInfoDTO appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }
}
