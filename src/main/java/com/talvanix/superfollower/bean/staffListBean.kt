/*
 * Holds a staff list reached through result.userList, where each User carries company, contact,
 * permission, status and time fields. Fields default to zero, an empty string or an empty list, so
 * an unfilled instance holds no nulls.
 */
package com.talvanix.superfollower.bean

class staffListBean {

    var result: Result = Result()

    class Result {
        var userList: List<User> = emptyList()

        class User {
            var companyId: Int = 0
            // createTime and updateTime are Long values, while createTimeStr is kept as a separate
            // String field.
            var createTime: Long = 0L
            var id: Int = 0
            var updateTime: Long = 0L
            var name: String = ""
            var phone: String = ""
            var userType: String = ""
            var companyName: String = ""
            var companyAbbreviation: String = ""
            var headPicture: String = ""
            // leaveOfficeTime and baseToken are typed Any and default to a bare Any() instance, so
            // any read needs a type check or cast before use.
            var leaveOfficeTime: Any = Any()
            var rightGlobalDistribute: String = ""
            var rightStaffManagement: String = ""
            var rightAttendanceQuery: String = ""
            var rightPerformanceRanking: String = ""
            var rightSmartReport: String = ""
            var pinyin: String = ""
            var pinyinInitials: String = ""
            var remark: String = ""
            var status: String = ""
            var baseToken: Any = Any()
            var terminalType: String = ""
            var createTimeStr: String = ""
        }
    }
}
